/*
 * Holds direct references to the review form's views for the caller to read and wire up; nothing
 * is bound from data. The constructor finds seven views, six of them by resource id, then marks
 * the binding dirty so that one empty pass runs.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.ScrollView;

import com.just4girls.android.R;

/**
 * Binds fragment_product, the add-review form: nickname, summary, comment, the stars, the store's
 * rating form and the submit button. No variables; the views are found by id.
 */
public class FragmentProductBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ScrollView rootLayout;
    public final EditText nickNameInput;
    public final EditText summaryInput;
    public final EditText commentInput;
    public final RatingBar ratingBar;
    public final RecyclerView formRecyclerView;
    public final Button submitButton;
    private long mDirtyFlags = -1;

    static {
        // Slots 1 to 6 are filled by id; only the root at slot 0 is found by its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.review_nick_name, 1);
        sViewsWithIds.put(R.id.review_summary, 2);
        sViewsWithIds.put(R.id.review_comment, 3);
        sViewsWithIds.put(R.id.review_rating, 4);
        sViewsWithIds.put(R.id.review_form_rv, 5);
        sViewsWithIds.put(R.id.submit_review_button, 6);
    }

    public FragmentProductBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (ScrollView) bindings[0];
        // The root's binding tag is cleared; the views found by id have none to clear.
        this.rootLayout.setTag(null);
        this.nickNameInput = (EditText) bindings[1];
        this.summaryInput = (EditText) bindings[2];
        this.commentInput = (EditText) bindings[3];
        this.ratingBar = (RatingBar) bindings[4];
        this.formRecyclerView = (RecyclerView) bindings[5];
        this.submitButton = (Button) bindings[6];
        setRootTag(root);
        // Sets the single dirty bit so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    public static FragmentProductBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_product_0".equals(view.getTag())) {
            return new FragmentProductBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the dirty bit; there is nothing to copy into the views.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value would do here, since the flag is only ever tested against zero.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
}
