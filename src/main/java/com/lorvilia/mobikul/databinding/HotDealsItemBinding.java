package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binds one hot deal of item_hot_deals, whose views and variables are those of a product tile.
 */
public class HotDealsItemBinding extends ProductGridItemBinding {

    public HotDealsItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static HotDealsItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_hot_deals_0".equals(view.getTag())) {
            return new HotDealsItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
