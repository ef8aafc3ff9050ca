package com.lorvilia.mobikul.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.just4girls.android.R;
import com.lorvilia.mobikul.databinding.ActivityCheckoutBinding;
import com.lorvilia.mobikul.fragment.CheckoutFragment;
import com.lorvilia.mobikul.handlers.CheckoutStepNavigator;
import com.lorvilia.mobikul.model.checkout.CheckoutActivityData;

/**
 * The checkout steps. Each step is added over the last one in R.id.container and put on the back
 * stack, so the back stack count is the step: address 1, shipping 2, payment 3 and review 4 (one
 * less from payment on for a virtual cart, which has no shipping step). The header goes back to an
 * earlier step.
 */
public class CheckoutActivity extends BaseActivity {

    private final CheckoutActivityData checkoutActivityData = new CheckoutActivityData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCheckoutBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_checkout);
        setHomeButtonEnabled(true);
        setToolbarTitle(getString(R.string.title_activity_checkout));
        boolean isVirtual = getIntent().getBooleanExtra("isVirtual", false);
        binding.setData(checkoutActivityData);
        binding.setIsVirtual(isVirtual);
        binding.setHandler(new CheckoutStepNavigator(getSupportFragmentManager(), isVirtual));
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                checkoutActivityData.setStep(getSupportFragmentManager().getBackStackEntryCount());
            }
        });
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.container, new CheckoutFragment(), CheckoutFragment.class.getSimpleName());
            fragmentTransaction.addToBackStack(CheckoutFragment.class.getSimpleName() + "backstack");
            fragmentTransaction.commit();
        }
    }

    /**
     * Back leaves checkout from the address step, and goes back one step from the others.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
