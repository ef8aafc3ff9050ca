/*
 * Binds one search-term row: it shows a TermList's term at that term's own text size and passes a
 * tap on the row to a SearchHandler along with the term. Each setter stores its value, sets a bit
 * in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * object lock and updates only the views those bits cover. Clicks skip executeBindings and read
 * the listener and term as they are when the tap happens.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvilia.mobikul.handlers.SearchHandler;
import com.lorvilia.mobikul.model.search.TermList;

public class ItemSearchTermBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView termText;
    private final LinearLayout rootLayout;
    private final View.OnClickListener clickCallback;
    private SearchHandler listener;
    /**
     * Bit 1 marks the listener, bit 2 the term and bit 4 a full refresh. The starting -1 never
     * reaches executeBindings, because the constructor's invalidateAll replaces it with 4.
     */
    private long mDirtyFlags = -1;
    private TermList term;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemSearchTermBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two views are mapped: index 0 is the root row layout and index 1 the term text.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.termText = (TextView) bindings[1];
        this.termText.setTag(null);
        setRootTag(root);
        // Source id 1 routes taps on this callback to _internalCallbackOnClick.
        this.clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    public static ItemSearchTermBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_search_term_0".equals(view.getTag())) {
            return new ItemSearchTermBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Nothing is launched unless both a handler and a term are set. Because both are read at
        // tap time, a later setListener or setTerm affects clicks without waiting for a rebind.
        boolean listenerNotNull = false;
        SearchHandler searchHandler = this.listener;
        TermList termList = this.term;
        if (searchHandler != null) {
            listenerNotNull = true;
        }
        if (listenerNotNull && termList != null) {
            searchHandler.launchSearch(callbackArg_0, termList.getTerm());
        }
    }

    public void setListener(SearchHandler listener) {
        this.listener = listener;
        synchronized (this) {
            // Bit 1 on its own changes no view in executeBindings, since the handler is only read
            // when a tap arrives.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    public void setTerm(TermList term) {
        this.term = term;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 27:
                setListener((SearchHandler) variable);
                return true;
            case 23:
                setTerm((TermList) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor asks for no observable field slots, so no field change ever needs
        // handling here.
        return false;
    }

    @Override
    protected void executeBindings() {
        String termTermText = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SearchHandler searchHandler = this.listener;
        TermList termList = this.term;
        float termTermTextSize = 0.0f;
        // Mask 6 is the term bit 2 or the refresh bit 4. For example, after setTerm alone the
        // flags are 2, so 2 & 6 is nonzero and the text is rewritten, but 2 & 4 is zero and the
        // click listener is not set again. A null term writes null text and size 0.0f.
        if ((dirtyFlags & 6) != 0 && termList != null) {
            termTermText = termList.getTerm();
            termTermTextSize = termList.getTextSize();
        }
        if ((dirtyFlags & 4) != 0) {
            this.rootLayout.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.termText, termTermText);
            TextViewBindingAdapter.setTextSize(this.termText, termTermTextSize);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4 instead of OR-ing it in. Every view mask in executeBindings includes 4, so
            // this one bit still redraws everything.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter or invalidateAll until executeBindings clears the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
