/*
 * Returns to an earlier checkout step by popping the fragment back stack until its size equals
 * that step's depth. The payment step's depth depends on the skipShipping flag. None of the three
 * methods reads its view or checkout data arguments.
 */
package com.lorvilia.mobikul.handlers;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.lorvilia.mobikul.model.checkout.CheckoutActivityData;

/**
 * Click handler that pops the back stack to an earlier checkout step.
 */

public class CheckoutStepNavigator {
    private final FragmentManager fragmentManager;
    /**
     * Fixed at construction; when true, payment sits at depth 2 instead of 3.
     */
    private boolean skipShipping = false;

    public CheckoutStepNavigator(FragmentManager fragmentManager, boolean skipShipping) {
        this.skipShipping = skipShipping;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Each step calls popBackStackImmediate() until getBackStackEntryCount() equals its target:
     * address 1, shipping 2, payment 3, or 2 when shipping is skipped.
     */
    public void goToAddressStep(View view, CheckoutActivityData checkoutActivityData) {
        // Each popBackStackImmediate removes one entry at once, e.g. with four entries three pops
        // leave only the address step.
        while (fragmentManager.getBackStackEntryCount() != 1) {
            fragmentManager.popBackStackImmediate();
        }
    }

    public void goToShippingStep(View view, CheckoutActivityData checkoutActivityData) {
        while (fragmentManager.getBackStackEntryCount() != 2) {
            fragmentManager.popBackStackImmediate();
        }
    }

    public void goToPaymentStep(View view, CheckoutActivityData checkoutActivityData) {
        // With shipping skipped, payment is the second entry; e.g. from a stack of three, one pop
        // reaches it.
        if (skipShipping) {
            while (fragmentManager.getBackStackEntryCount() != 2) {
                fragmentManager.popBackStackImmediate();
            }
        } else {
            while (fragmentManager.getBackStackEntryCount() != 3) {
                fragmentManager.popBackStackImmediate();
            }
        }
    }
}
