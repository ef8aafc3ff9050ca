/*
 * Lists the payment methods passed to newInstance as radio buttons, keeping only those whose code
 * is in FcmTopics.PAYMENT_METHOD_CODES. Checking a button records its code, which the host reads
 * through getSelectedPaymentCode. An empty list switches the layout to its no-payment-methods
 * state, and the bottom bar hides and shows with scrolling.
 */
package com.lorvilia.mobikul.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.just4girls.android.R;
import com.lorvilia.mobikul.constants.FcmTopics;
import com.lorvilia.mobikul.databinding.PaymentMethodBinding;
import com.lorvilia.mobikul.handlers.CheckoutPaymentHandler;
import com.lorvilia.mobikul.model.checkout.PaymentMethod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This fragment populates the payment methods whose codes are supported by the app.
 *
 */

public class PaymentMethodFragment extends Fragment {

  // binding variable
  private PaymentMethodBinding binding;

  // reference to hold the last selected button code
  private String selectedPaymentCode = "";

  /*==================================================================================*
   * FRAGMENT RELATED FUNCTIONS START
   *==================================================================================*/

  public static PaymentMethodFragment newInstance(List<PaymentMethod> paymentMethodInfo) {
    PaymentMethodFragment fragment = new PaymentMethodFragment();
    Bundle args = new Bundle();
    // The cast requires the caller's list to be an ArrayList. The key is "shippingMethodInfo", the
    // same one onActivityCreated reads back.
    args.putParcelableArrayList("shippingMethodInfo", (ArrayList<PaymentMethod>) paymentMethodInfo);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment_method, container, false);
    // Starts as true and is switched off only when an empty list arrives.
    binding.setHasPaymentMethods(true);
    return binding.getRoot();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    final ArrayList<PaymentMethod> paymentMethodInfo = getArguments().getParcelableArrayList("shippingMethodInfo");
    binding.setHandler(new CheckoutPaymentHandler(getContext()));
    // A null list keeps the default true and adds no buttons.
    if (paymentMethodInfo != null) {
      if (paymentMethodInfo.size() != 0) {
        populatePaymentMethods(paymentMethodInfo);
      } else {
        binding.setHasPaymentMethods(false);
      }
    }

    // scroll checkout button to be provided during scrolling
    binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
      @Override
      public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        // Same bottom bar behaviour as the order review page: it hides while scrolling down until
        // 100 px before the end, and shows on an upward scroll.
        if (scrollY - oldScrollY >= 0) {
          if (scrollY <= binding.scrollView.getChildAt(0).getHeight() - binding.scrollView.getHeight() - 100) {
            binding.bottomBar.animate().translationY(200);
          } else {
            binding.bottomBar.animate().translationY(0);
          }
        } else {
          binding.bottomBar.animate().translationY(0);
        }
      }
    });
  }

  /*==================================================================================*
   * FRAGMENT RELATED FUNCTIONS END
   *==================================================================================*/

  /*==================================================================================*
   * HELPER FUNCTIONS START
   *==================================================================================*/

  /**
   * This method adds a radio button for each payment method whose code is supported by the app.
   */

  private void populatePaymentMethods(ArrayList<PaymentMethod> paymentMethodList) {

    for (int i = 0; i < paymentMethodList.size(); i++) {
      // Methods whose code is not in FcmTopics.PAYMENT_METHOD_CODES get no button, so a list made
      // only of such methods leaves the group empty with hasPaymentMethods still true.
      List<String> supportedCodes = Arrays.asList(FcmTopics.PAYMENT_METHOD_CODES);
      if (supportedCodes.contains(paymentMethodList.get(i).getCode())) {
        RadioButton radioButton = new RadioButton(getContext());
        radioButton.setText(paymentMethodList.get(i).getTitle());
        radioButton.setTextSize(16);
        // The tag carries the method code, which the change listener reads back instead of relying
        // on the button's generated id.
        radioButton.setTag(paymentMethodList.get(i).getCode());

        binding.paymentMethodRg.addView(radioButton);
      }
    }
    binding.paymentMethodRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        View checkedRadioButton = group.findViewById(checkedId);
        // The code of the checked button replaces the previous selection.
        selectedPaymentCode = checkedRadioButton.getTag().toString();
      }
    });
  }

  /**
   * This method returns the code of the selected payment method
   */
  public String getSelectedPaymentCode() {
    // Returns "" until the customer has checked a button.
    return selectedPaymentCode;
  }

  /*==================================================================================*
   * HELPER FUNCTIONS END
   *==================================================================================*/
}
