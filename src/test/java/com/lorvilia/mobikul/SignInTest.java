/*
 * Robolectric tests of the sign-in screen and its create-account form, run against the TestStore
 * started once for the class. Sign-in is reached from the home screen's end drawer through
 * startActivityForResult, and the test hands its result back to the home screen by hand.
 * Successful runs are checked by what the store saved and what lands in customerPreference. Fields
 * and buttons are found through view, which searches the view tree for a string resource as text
 * or hint, while texts gathers every shown text for error checks. Failing runs repeat the requests
 * under the store's "maintenance" and "apiAccessRevoked" flags and read the message dialog.
 */
package com.lorvilia.mobikul;

import static com.lorvilia.mobikul.TestStore.customerPreference;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.just4girls.android.R;
import com.lorvilia.mobikul.activity.HomeActivity;
import com.lorvilia.mobikul.activity.LoginActivity;
import com.lorvilia.mobikul.databinding.FragmentCreateAccountBinding;
import com.lorvilia.mobikul.fragment.AccountImageFragment;
import com.lorvilia.mobikul.fragment.CreateAccountFragment;
import com.lorvilia.mobikul.fragment.DobPickerFragment;
import com.lorvilia.mobikul.helper.SessionManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @BeforeClass
    public static void startStore() {
        TestStore.start();
    }

    /**
     * Fills the email and password of an already built sign-in screen and taps its log-in button.
     * The request then runs against the store, so callers wait for the screen to finish or for a
     * dialog.
     */
    private static void logIn(LoginActivity login, String username, String password) {
        view(login.binding.getRoot(), R.string.hint_email).setText(username);
        login.binding.passwordEditText.setText(password);
        view(login.binding.getRoot(), R.string.log_in).performClick();
    }

    @Test
    public void guestSignsInFromTheEndDrawerAndSeesTheSignedInHeaderAndBag() {
        // The store is given a cart for customer 1 before sign-in, so the signed-in bag count can
        // only come from the store.
        TestStore.putCart("customer/1", 4, 3);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets the drawer's header fragment attach before its view is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // The guest header in login_layout starts the sign-in screen for a result; the test then
        // builds that screen itself from the same intent.
        home.getSupportFragmentManager().findFragmentById(R.id.login_layout).getView().performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(home).getNextStartedActivityForResult();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, signIn.intent).setup().get();
        // no fingerprint reader here: the manual sign-in without the fingerprint option
        assertEquals(View.GONE, login.binding.fingerPrintCheckBox.getVisibility());
        assertEquals(View.GONE, login.binding.fingerPrintLoginContainer.getVisibility());

        logIn(login, "jane@example.com", "secret123");
        // The screen finishes itself once the store has accepted the sign-in and the customer has
        // been saved.
        TestStore.waitUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(1, customerPreference().getInt("customerId", 0));
        assertEquals("Jane Doe", customerPreference().getString("customerName", null));
        assertEquals("jane@example.com", customerPreference().getString("customerEmail", null));

        // Hands the sign-in result back as Android would, which makes the home screen swap the
        // guest header for AccountImageFragment.
        shadowOf(home).receiveResult(signIn.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.login_layout) instanceof AccountImageFragment);
        // The bag count arrives through a further store request, so it is polled until it reads 3.
        TestStore.waitUntil(() -> home.getCartCount() == 3);
    }

    @Test
    public void wrongPasswordIsRefusedWithTheStoresMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, "jane@example.com", "wrong");
        // The latest dialog may first be one without content text, so this polls until a dialog
        // carries the store's message.
        TestStore.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.content_text) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().length() > 0);
        assertEquals("Invalid login or password.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString());
        assertFalse(login.isFinishing());
        // A refused sign-in leaves no customer id, which reads as the default 0.
        assertEquals(0, customerPreference().getInt("customerId", 0));
    }

    @Test
    public void invalidInputShowsTheFieldErrors() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Tapping with both fields empty shows the two required-field errors without sending
        // anything.
        view(login.binding.getRoot(), R.string.log_in).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // texts includes every TextView, inputs too, so the error texts are found wherever they
        // are drawn.
        List<String> texts = texts(login.binding.getRoot(), new ArrayList<>());
        assertTrue(texts.contains("Please fill email address !!!"));
        assertTrue(texts.contains("Please fill password !!!"));

        // An address without a dot after the "@" part fails the email check, and the password
        // error clears because the password is now filled.
        logIn(login, "jane@example", "secret123");
        shadowOf(Looper.getMainLooper()).idle();
        texts = texts(login.binding.getRoot(), new ArrayList<>());
        assertTrue(texts.contains("Enter a valid email address"));
        assertFalse(texts.contains("Please fill password !!!"));
        // No dialog at all shows that no request was sent.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /** The create-account form of a new sign-in screen, once the store's form settings are in. */
    private static FragmentCreateAccountBinding createAccountForm(LoginActivity login) {
        // The register button adds CreateAccountFragment under its simple class name, which is how
        // it is looked up below.
        login.binding.registerButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CreateAccountFragment form = (CreateAccountFragment) login.getSupportFragmentManager()
                .findFragmentByTag(CreateAccountFragment.class.getSimpleName());
        // With this store's settings the date of birth is shown and the mobile number hidden, so
        // these visibilities mark the settings as applied.
        TestStore.waitUntil(() -> form.getBinding().dobField.getVisibility() == View.VISIBLE
                && form.getBinding().mobileField.getVisibility() == View.GONE);
        return form.getBinding();
    }

    private static void fill(FragmentCreateAccountBinding form, String email) {
        form.firstNameField.setText("Ann");
        form.lastNameField.setText("Lee");
        form.emailField.setText(email);
        form.passwordField.setText("hello123");
        form.confirmPasswordField.setText("hello123");
        // Gender row 1 is the choice the store saves as "2".
        form.genderView.getChildAt(1).performClick();
    }

    @Test
    public void newAccountIsCreatedAndSignedIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        FragmentCreateAccountBinding form = createAccountForm(login);
        fill(form, "ann@example.com");
        form.dobField.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ((DobPickerFragment) login.getSupportFragmentManager()
                .findFragmentByTag(DobPickerFragment.class.getSimpleName())).getDialog();
        // DatePicker months count from 0, so 4 is May and the field reads "1990-05-21".
        picker.updateDate(1990, 4, 21);
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        assertEquals("1990-05-21", form.dobField.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // The reopened picker is a new fragment and dialog, so it is looked up again.
        form.dobField.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        picker = (DatePickerDialog) ((DobPickerFragment) login.getSupportFragmentManager()
                .findFragmentByTag(DobPickerFragment.class.getSimpleName())).getDialog();
        // reopened on the chosen date, May
        assertEquals(4, picker.getDatePicker().getMonth());
        picker.dismiss();

        view(form.getRoot(), R.string.create_account).performClick();
        TestStore.waitUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        JsonObject customer = null;
        // Finds the store's record by email; if the address repeats, the last match wins.
        for (JsonElement e : TestStore.start().state().getAsJsonArray("customers")) {
            if (e.getAsJsonObject().get("email").getAsString().equals("ann@example.com")) {
                customer = e.getAsJsonObject();
            }
        }
        assertEquals("hello123", customer.get("password").getAsString());
        assertEquals("1990-05-21", customer.get("dob").getAsString());
        assertEquals("2", customer.get("gender").getAsString());
        // The saved id must be the one the store gave the new record.
        assertEquals(customer.get("id").getAsInt(), customerPreference().getInt("customerId", 0));
        assertEquals("Ann Lee", customerPreference().getString("customerName", null));
    }

    @Test
    public void aDatePickerTheRotatedScreenReCreatesCloses() {
        // The controller is kept so the same screen can be recreated later.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        createAccountForm(controller.get()).dobField.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // its form went with the old screen, so a date picked in it would reach no field
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag(DobPickerFragment.class.getSimpleName()));
    }

    @Test
    public void createAccountShowsEachFieldsErrorAndRefusesAnInvalidEmail() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        FragmentCreateAccountBinding form = createAccountForm(login);
        // The store's count before the attempts, used to prove that no record gets added.
        int customers = TestStore.start().state().getAsJsonArray("customers").size();
        // An empty form shows an error on each of the six text fields at once.
        view(form.getRoot(), R.string.create_account).performClick();
        assertEquals("Please fill first Name !!!", form.firstNameField.getError());
        assertEquals("Please fill last Name !!!", form.lastNameField.getError());
        assertEquals("Please fill email address !!!", form.emailField.getError());
        assertEquals("Please fill password !!!", form.passwordField.getError());
        assertEquals("Please fill confirm password !!!", form.confirmPasswordField.getError());
        assertEquals("Please fill date of birth !!!", form.dobField.getError());

        // Everything valid except the email, with the date typed directly instead of picked.
        fill(form, "ann@example");
        form.dobField.setText("1990-05-21");
        view(form.getRoot(), R.string.create_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Enter a valid email address", form.emailField.getError());
        // Errors on fields that are now valid are cleared on the next attempt.
        assertEquals(null, form.firstNameField.getError());
        assertEquals(customers, TestStore.start().state().getAsJsonArray("customers").size());
        assertFalse(login.isFinishing());
    }

    /** Runs the click and waits until its answers are handled: its wait dialog closed and the message shown. */
    private static void answered(Runnable click, String message) {
        click.run();
        // The wait dialog must already be the latest dialog right after the click, so it is
        // captured before the answer comes in.
        Dialog wait = ShadowDialog.getLatestDialog();
        TestStore.waitUntilAnswered();
        // The wait dialog has to be closed before the message dialog is read.
        assertFalse(wait.isShowing());
        assertEquals(message, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString());
    }

    @Test
    public void signInAndCreateAccountWhileTheStoreIsDownOrRefusesShowAnError() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The form is built and filled before any flag is set, so its settings come from the
        // working store.
        FragmentCreateAccountBinding form = createAccountForm(login);
        fill(form, "ann@example.com");
        form.dobField.setText("1990-05-21");
        // Set once; every request below carries the revoked key.
        SessionManager.getInstance().setAuthKey("revoked");
        for (String flag : new String[] {"maintenance", "apiAccessRevoked"}) {
            String message = flag.equals("maintenance") ? login.getString(R.string.error_request_failed) : "Invalid auth key";
            // Each flag brings three requests that must all show the same message: the form
            // settings on a fresh screen, the create-account of the filled form, and a sign-in on
            // another fresh screen.
            TestStore.with(flag, () -> {
                // the create-account form asks the store which fields it shows
                Robolectric.buildActivity(LoginActivity.class).setup().get().binding.registerButton.performClick();
                TestStore.waitUntilAnswered();
                assertEquals(message, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString());
                answered(() -> view(form.getRoot(), R.string.create_account).performClick(), message);
                answered(() -> logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "jane@example.com", "secret123"), message);
            });
        }
        // None of the failed runs finishes the first screen or saves a customer.
        assertFalse(login.isFinishing());
        assertEquals(0, customerPreference().getInt("customerId", 0));
    }

    /** The text view under root whose text or hint is the string. */
    private static TextView view(View root, int stringId) {
        // Depth first: the root matches if its text or hint equals the string. Otherwise its
        // children are searched in order and the first match is returned, or null if nothing
        // matches.
        String text = root.getContext().getString(stringId);
        if (root instanceof TextView && (text.equals(((TextView) root).getText().toString())
                || text.equals(String.valueOf(((TextView) root).getHint())))) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = view(((ViewGroup) root).getChildAt(i), stringId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<String> texts(View view, List<String> texts) {
        // Adds the text of every TextView under view, depth first, to texts and returns that same
        // list; an EditText counts as a TextView.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
