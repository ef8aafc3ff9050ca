/*
 * Receives the shipping methods as a Parcelable argument, binds them with a ShippingMethodHandler
 * and adds one inflated row per method to the container. The radio buttons sit in separate rows
 * rather than in one RadioGroup. The fragment therefore keeps them in a list and enforces the
 * single choice itself. The chosen code is written into the ShippingMethodInfoData object that
 * getShippingMethodInfoData returns.
 */
package com.lorvilia.mobikul.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.just4girls.android.R;
import com.lorvilia.mobikul.databinding.CheckoutShippingMethodItemBinding;
import com.lorvilia.mobikul.databinding.ShippingMethodBinding;
import com.lorvilia.mobikul.handlers.ShippingMethodHandler;
import com.lorvilia.mobikul.model.checkout.ShippingMethodDetailData;
import com.lorvilia.mobikul.model.checkout.ShippingMethodInfoData;

import java.util.ArrayList;
import java.util.List;

/**
 * The shipping step of checkout: one row a shipping method, with its rate. Checking a row keeps
 * its code as the chosen one and unchecks the others.
 */
public class ShippingMethodFragment extends Fragment {

    private ShippingMethodBinding binding;
    private ShippingMethodInfoData shippingMethodInfoData;
    /**
     * Every row's radio button, in method order; the check listener walks this list to uncheck the
     * others.
     */
    private final List<RadioButton> radioButtons = new ArrayList<>();

    public static ShippingMethodFragment newInstance(ShippingMethodInfoData shippingMethodInfoData) {
        ShippingMethodFragment fragment = new ShippingMethodFragment();
        Bundle args = new Bundle();
        args.putParcelable("shippingMethodInfoData", shippingMethodInfoData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shipping_method, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read here rather than in onCreateView, so getShippingMethodInfoData returns null until
        // onActivityCreated has run.
        shippingMethodInfoData = getArguments().getParcelable("shippingMethodInfoData");
        binding.setData(shippingMethodInfoData);
        binding.setHandler(new ShippingMethodHandler());
        for (ShippingMethodDetailData method : shippingMethodInfoData.getShippingMethods()) {
            // attachToRoot is true, so each row is added to the container as it is inflated.
            CheckoutShippingMethodItemBinding row = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_checkout_shipping_method, binding.shippingMethodContainer, true);
            row.setMethodDetail(method);
            // The tag carries the method code, so the listener can read it from whichever button
            // fired.
            row.shippingRadio.setTag(method.getCode());
            row.shippingRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecking a button fires this listener with false, which is ignored.
                    // Calling setChecked(true) on the button that is already checked changes
                    // nothing, so the loop does not fire again.
                    if (isChecked) {
                        shippingMethodInfoData.setSelectedShippingMethodCode(buttonView.getTag().toString());
                        for (RadioButton radioButton : radioButtons) {
                            radioButton.setChecked(radioButton == buttonView);
                        }
                    }
                }
            });
            radioButtons.add(row.shippingRadio);
        }
    }

    public ShippingMethodInfoData getShippingMethodInfoData() {
        return shippingMethodInfoData;
    }
}
