/*
 * Connects the login screen's views to a SignInData model and a LoginPresenter. The setters store
 * the two objects and set bits in dirtyFlags. executeBindings() later takes and clears those bits
 * under the object lock and pushes only the affected values into the views: field text and
 * checkbox visibility when the model changes as a whole, and one error text when onFieldChange()
 * reports a single property change. Edits in the two EditTexts flow back into SignInData through
 * inverse-binding listeners. All five click listeners route through _internalCallbackOnClick(),
 * which reads the presenter and model at the moment of the click.
 */
package com.lorvilia.mobikul.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.just4girls.android.R;
import com.lorvilia.mobikul.handlers.LoginPresenter;
import com.lorvilia.mobikul.model.customer.signin.SignInData;

public class ActivityLoginBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The two containers have no bound attributes, so they are found by id and placed in slots
        // 10 and 11 of the bindings array, after the tagged views in slots 0 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.finger_print_login_container, 10);
        sViewsWithIds.put(R.id.manual_login_container, 11);
    }

    public final CheckBox fingerPrintCheckBox;
    public final RelativeLayout fingerPrintLoginContainer;
    public final ImageView logoImage;
    public final ScrollView scrollView;
    public final LinearLayout manualLoginContainer;
    public final EditText passwordEditText;
    public final Button registerButton;
    /**
     * This is the observed model and may be null, in which case the views get default values and
     * the login and fingerprint clicks do nothing.
     */
    private SignInData signInData;
    /**
     * _internalCallbackOnClick() reads this at click time; while it is null every click does
     * nothing.
     */
    private LoginPresenter presenter;
    private final EditText usernameEditText;
    private final TextView usernameErrorText;
    private final TextView passwordErrorText;
    private final Button loginButton;
    private final TextView fingerPrintLoginText;
    /**
     * Copies the username EditText into the current signInData each time its text changes; with no
     * model set, the typed text is not stored anywhere. It is attached only during a full refresh.
     */
    private android.databinding.InverseBindingListener usernameAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String username = android.databinding.adapters.TextViewBindingAdapter.getTextString(usernameEditText);
            SignInData signInData = ActivityLoginBinding.this.signInData;
            boolean signInDataJavaLangObjectNull = (signInData) != null;
            if (signInDataJavaLangObjectNull) {
                signInData.setUsername(username);
            }
        }
    };
    /**
     * Works like usernameAttrChanged for the password field, writing through setPassword().
     */
    private android.databinding.InverseBindingListener passwordAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String password = android.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEditText);
            SignInData signInData = ActivityLoginBinding.this.signInData;
            boolean signInDataJavaLangObjectNull = (signInData) != null;
            if (signInDataJavaLangObjectNull) {
                signInData.setPassword(password);
            }
        }
    };
    /**
     * Starts with every bit set. 0x1 is signInData, 0x2 is presenter, 0x4 to 0x20 are single
     * signInData properties and 0x40 is a full refresh. Bits 0x80 and up record branch results
     * inside executeBindings().
     */
    private long dirtyFlags = -1;
    private final View.OnClickListener onFingerPrintCheckBoxClickListener;
    private final View.OnClickListener onFingerPrintClickListener;
    private final View.OnClickListener onLoginClickListener;
    private final View.OnClickListener onRegisterClickListener;
    private final View.OnClickListener onBackClickListener;

    public ActivityLoginBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, used as local field id 0 for signInData.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.fingerPrintCheckBox = (CheckBox) bindings[6];
        // Bound views carried a tag only so mapBindings() could find them, and each tag is cleared
        // once the view is stored.
        this.fingerPrintCheckBox.setTag(null);
        this.fingerPrintLoginContainer = (RelativeLayout) bindings[10];
        this.logoImage = (ImageView) bindings[4];
        this.logoImage.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.manualLoginContainer = (LinearLayout) bindings[11];
        this.usernameEditText = (EditText) bindings[1];
        this.usernameEditText.setTag(null);
        this.usernameErrorText = (TextView) bindings[2];
        this.usernameErrorText.setTag(null);
        this.passwordErrorText = (TextView) bindings[5];
        this.passwordErrorText.setTag(null);
        this.loginButton = (Button) bindings[7];
        this.loginButton.setTag(null);
        this.fingerPrintLoginText = (TextView) bindings[8];
        this.fingerPrintLoginText.setTag(null);
        this.passwordEditText = (EditText) bindings[3];
        this.passwordEditText.setTag(null);
        this.registerButton = (Button) bindings[9];
        this.registerButton.setTag(null);
        setRootTag(root);
        // listeners
        this.onFingerPrintCheckBoxClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.onFingerPrintClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.onLoginClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.onRegisterClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.onBackClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Schedules the first bind with the full-refresh bit, which attaches the listeners and
        // fills every bound view.
        invalidateAll();
    }
    public static ActivityLoginBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws, because equals() is called on the constant
        // string.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, registered by setSignInData(), is observed; any other slot returns
        // false.
        switch (localFieldId) {
        case 0 :
            return onChangeSignInData((SignInData) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means all properties changed; the others are single observed properties
    private boolean onChangeSignInData(SignInData SignInData, int fieldId) {
        // A whole-object change sets 0x1, the same bit setSignInData() uses, so field text,
        // checkbox visibility and both error texts are refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 104) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 105) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other property id leaves dirtyFlags unchanged.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId ,  android.view.View callbackArg_0) {
        // The fields are read when the click happens, so a model or presenter set after the last
        // bind is already used.
        switch(sourceId) {
            case 1: {
                // presenter  != null
                boolean presenterJavaLangObjectNull = (presenter) != null;

                if (presenterJavaLangObjectNull) {

                    presenter.onClickLogoImage(callbackArg_0);
                }
                break;
            }
            case 2: {
                // presenter  != null
                boolean presenterJavaLangObjectNull = (presenter) != null;

                if (presenterJavaLangObjectNull) {

                    presenter.onClickFingerPrintCheckBox();
                }
                break;
            }
            case 3: {
                // presenter  != null
                boolean presenterJavaLangObjectNull = (presenter) != null;
                // signInData  != null
                boolean signInDataJavaLangObjectNull = (signInData) != null;

                // Login needs both objects and ignores the click if either is null. The username
                // and password passed are whatever the text watchers last wrote into signInData.
                if ((signInDataJavaLangObjectNull&&presenterJavaLangObjectNull)) {

                    presenter.onClickLoginButton(signInData.isUsernameValidated(),signInData.isPasswordValidated(),signInData.getUsername(),signInData.getPassword());
                }
                break;
            }
            case 4: {
                // presenter  != null
                boolean presenterJavaLangObjectNull = (presenter) != null;
                // signInData  != null
                boolean signInDataJavaLangObjectNull = (signInData) != null;

                // Fingerprint login also needs the model, because it passes the username.
                if ((signInDataJavaLangObjectNull&&presenterJavaLangObjectNull)) {

                    presenter.onClickFingerPrintLoginText(signInData.getUsername());
                }
                break;
            }
            case 5: {
                // presenter  != null
                boolean presenterJavaLangObjectNull = (presenter) != null;

                if (presenterJavaLangObjectNull) {

                    presenter.onClickRegisterButton();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a change that arrives while the views are
        // being updated sets fresh bits that are kept for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With a null signInData these defaults stand: both validation flags false, text and
        // errors null, and the checkbox hidden because fingerPrintEnable stays false.
        boolean passwordValidated = false;
        LoginPresenter presenter = this.presenter;
        SignInData signInData = this.signInData;
        boolean usernameValidated = false;
        java.lang.String password = null;
        java.lang.String username = null;
        int fingerPrintCheckBoxVisibility = 0;

        // 0x7d joins every bit from 0x1 to 0x40 except the presenter's 0x2, so a pass that only
        // has 0x2 set skips all the reads below.
        if ((dirtyFlags & 0x7dL) != 0) {
                // Field text and checkbox visibility are read only when the model is replaced or a
                // full refresh is pending.
                if ((dirtyFlags & 0x41L) != 0) {
                        boolean fingerPrintEnable = false;
                        if (signInData != null) {
                            fingerPrintEnable = signInData.isFingerPrintEnable();
                            password = signInData.getPassword();
                            username = signInData.getUsername();
                        }
                        if((dirtyFlags & 0x41L) != 0) {
                                if(fingerPrintEnable) {
                                        dirtyFlags |= 0x1000L;
                                }
                                else {
                                        dirtyFlags |= 0x800L;
                                }
                        }

                        // read fingerPrintEnable ? View.VISIBLE : View.GONE
                        fingerPrintCheckBoxVisibility = fingerPrintEnable ? View.VISIBLE : View.GONE;
                }
                // Password validation is read for a model swap, a full refresh, or either password
                // property bit (0x20 or 0x10).
                if ((dirtyFlags & 0x71L) != 0) {
                        if (signInData != null) {
                            passwordValidated = signInData.isPasswordValidated();
                        }
                        if((dirtyFlags & 0x71L) != 0) {
                                if(passwordValidated) {
                                        dirtyFlags |= 0x100L;
                                }
                                else {
                                        dirtyFlags |= 0x80L;
                                }
                        }
                }
                // Username validation follows the same rule with bits 0x8 and 0x4.
                if ((dirtyFlags & 0x4dL) != 0) {
                        if (signInData != null) {
                            usernameValidated = signInData.isUsernameValidated();
                        }
                        if((dirtyFlags & 0x4dL) != 0) {
                                if(usernameValidated) {
                                        dirtyFlags |= 0x400L;
                                }
                                else {
                                        dirtyFlags |= 0x200L;
                                }
                        }
                }
        }
        java.lang.String usernameError = null;
        // For example, fieldId 105 sets 0x4, and 0x4 & 0x4d is nonzero, so usernameValidated is
        // read; if it is false, 0x200 is set here and getUsernameError() supplies the message,
        // while the password error and both EditTexts are left unchanged.
        if ((dirtyFlags & 0x200L) != 0 && signInData != null) {
            usernameError = signInData.getUsernameError();
        }
        java.lang.String passwordError = null;
        if ((dirtyFlags & 0x80L) != 0 && signInData != null) {
            passwordError = signInData.getPasswordError();
        }
        // a validated field shows a blank message instead of its error
        java.lang.String passwordErrorMessage = null;
        if ((dirtyFlags & 0x71L) != 0) {
            passwordErrorMessage = passwordValidated ? " " : passwordError;
        }
        java.lang.String usernameErrorMessage = null;
        if ((dirtyFlags & 0x4dL) != 0) {
            usernameErrorMessage = usernameValidated ? " " : usernameError;
        }
        // Listeners and text watchers are attached only on a full refresh, never when the model
        // changes.
        if ((dirtyFlags & 0x40L) != 0) {

            this.fingerPrintCheckBox.setOnClickListener(onFingerPrintCheckBoxClickListener);
            this.logoImage.setOnClickListener(onBackClickListener);
            // Passing null for the three text callbacks installs only the inverse listener, which
            // copies edits into signInData.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.usernameEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, usernameAttrChanged);
            this.loginButton.setOnClickListener(onLoginClickListener);
            this.fingerPrintLoginText.setOnClickListener(onFingerPrintClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordAttrChanged);
            this.registerButton.setOnClickListener(onRegisterClickListener);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            this.fingerPrintCheckBox.setVisibility(fingerPrintCheckBoxVisibility);
            // When this changes the displayed text, the watcher attached above fires and writes
            // the same value back into signInData.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.usernameEditText, username);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEditText, password);
        }
        if ((dirtyFlags & 0x4dL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.usernameErrorText, usernameErrorMessage);
        }
        if ((dirtyFlags & 0x71L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordErrorText, passwordErrorMessage);
        }
    }
    public void invalidateAll() {
        synchronized(this) {
            // This replaces the pending bits instead of adding to them. 0x40 alone is enough,
            // because every mask in executeBindings() includes it.
            dirtyFlags = 0x40L;
        }
        // requestRebind() schedules executeBindings() instead of running it at once.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the presenter's 0x2, even though executeBindings()
            // updates no view for it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void setSignInData(SignInData SignInData) {
        // Moves the slot 0 observer to the new object, so property changes on the old model stop
        // reaching onFieldChange().
        updateRegistration(0, SignInData);
        this.signInData = SignInData;
        synchronized(this) {
            // 0x1 is in every mask except the listener block, so all views are refreshed from the
            // new model, or get the defaults when it is null.
            dirtyFlags |= 0x1L;
        }
        // 23 is the same id that setVariable() maps to this setter.
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * presenter's bit 0x2 is in none of the masks in executeBindings(), and the listeners pick up the new value
     * on the next click.
     */
    public void setPresenter(LoginPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // 27 matches the presenter case in setVariable().
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 23 :
                setSignInData((SignInData) variable);
                return true;
            case 27 :
                setPresenter((LoginPresenter) variable);
                return true;
        }
        return false;
    }
}
