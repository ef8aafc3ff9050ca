/*
 * Shows the order-placed confirmation, binding the order's increment id, the reorder flag and an
 * OrderPlacedHandler presenter from the intent to the layout.
 */
package com.lorvilia.mobikul.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.just4girls.android.R;
import com.lorvilia.mobikul.databinding.OrderPlacedBinding;
import com.lorvilia.mobikul.handlers.OrderPlacedHandler;

/**
 * The order placed screen, started by the review step with the new order's "incrementId" and
 * "canReorder".
 */
public class OrderPlacedActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OrderPlacedBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_order_placed);
        // The layout's own toolbar must become the action bar before setToolbarTitle can set its
        // title.
        setSupportActionBar(binding.toolbar);
        setToolbarTitle(getString(R.string.title_activity_order_placed));
        binding.setOrderId(getIntent().getStringExtra("incrementId"));
        // Defaults to false when the caller did not pass the flag.
        binding.setCanReorder(getIntent().getBooleanExtra("canReorder", false));
        binding.setPresenter(new OrderPlacedHandler());
    }
}
