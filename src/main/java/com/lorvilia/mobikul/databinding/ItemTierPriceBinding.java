/*
 * Binds one tier-price row: it writes a price string into a single TextView and colours that
 * view's background by the row position, light for even rows and darker for odd ones. setPrice and
 * setPosition each store a value, mark a dirty bit and request a rebind. executeBindings clears
 * the bits under the lock and redraws only what they cover.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.just4girls.android.R;

public class ItemTierPriceBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView priceText;
    /**
     * Bit 1 marks the price, bit 2 the position and bit 4 a full refresh. invalidateAll in the
     * constructor overwrites the starting -1 with 4.
     */
    private long mDirtyFlags = -1;
    private String price;
    private Integer position;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemTierPriceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Only one view is mapped, so index 0 is both the layout root and the price text.
        this.priceText = (TextView) mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0];
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemTierPriceBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_tier_price_0".equals(view.getTag())) {
            return new ItemTierPriceBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setPosition(Integer position) {
        this.position = position;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * Changing the price sets only bit 1, so the background is left alone on the next pass.
     */
    public void setPrice(String price) {
        this.price = price;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 23:
                setPrice((String) variable);
                return true;
            case 54:
                setPosition((Integer) variable);
                return true;
        }
        // Unknown variable ids return false, which tells the caller that this binding has no such
        // variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean positionIsEven = false;
        int backgroundColor = 0;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String tierPrice = this.price;
        Integer position = this.position;
        // Mask 6 is the position bit 2 or the refresh bit 4. safeUnbox turns a null position into
        // 0, which counts as even and gives the light colour. For example, position 3 gives 3 % 2
        // = 1, which is odd and picks the darker colour.
        if ((dirtyFlags & 6) != 0) {
            // rows alternate between a light and a darker background
            positionIsEven = DynamicUtil.safeUnbox(position) % 2 == 0;
            if ((dirtyFlags & 6) != 0) {
                if (positionIsEven) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if (positionIsEven) {
                // The colour is looked up through the price view's own resources.
                backgroundColor = getColorFromResource(this.priceText, R.color.tier_price_light_background);
            } else {
                backgroundColor = getColorFromResource(this.priceText, R.color.tier_price_darker_background);
            }
        }
        if ((dirtyFlags & 6) != 0) {
            // The background colour is converted to a drawable before it is applied.
            ViewBindingAdapter.setBackground(this.priceText, Converters.convertColorToDrawable(backgroundColor));
        }
        // Mask 5 is the price bit 1 or the refresh bit 4. A null price writes null text.
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.priceText, tierPrice);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4 instead of OR-ing it in. Bit 4 is in both view masks, so a refresh redraws
            // both the text and the background.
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
