/*
 * Moves checkout from shipping to payment. If a shipping method is selected, it adds a payment
 * method fragment built from that method info's payment methods; if not, it shows a message.
 */
package com.lorvilia.mobikul.handlers;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.just4girls.android.R;
import com.lorvilia.mobikul.activity.CheckoutActivity;
import com.lorvilia.mobikul.fragment.PaymentMethodFragment;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.model.checkout.ShippingMethodInfoData;

public class ShippingMethodHandler {
    public void selectShippingMethod(View view, ShippingMethodInfoData shippingMethodInfoData){
        // An empty selected code means no shipping method is chosen, so the checkout stays on this
        // step.
        if (shippingMethodInfoData.getSelectedShippingMethodCode().isEmpty()) {
            MessageHelper.makeMessage(((CheckoutActivity) view.getContext()), view.getContext().getString(R.string.message_no_shipping_method_chosen)).show();
        } else {
            FragmentTransaction fragTransaction = ((CheckoutActivity) view.getContext()).getSupportFragmentManager().beginTransaction();
            // The tag is the fragment's simple class name, which CheckoutPaymentHandler uses to
            // find this fragment later. The back-stack entry makes Back return to shipping.
            fragTransaction.add(R.id.container, PaymentMethodFragment.newInstance(shippingMethodInfoData.getPaymentMethods()), PaymentMethodFragment.class.getSimpleName());
            fragTransaction.addToBackStack(PaymentMethodFragment.class.getSimpleName() + "backstack");
            fragTransaction.commit();
        }
    }
}
