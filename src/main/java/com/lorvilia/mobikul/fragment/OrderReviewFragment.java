/*
 * Shows the order details before it is placed. The order data passed to newInstance is bound to
 * the layout, its items are listed in a RecyclerView, and a bottom bar slides away while the page
 * scrolls down and returns near the end of the page or on an upward scroll.
 */
package com.lorvilia.mobikul.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.just4girls.android.R;
import com.lorvilia.mobikul.adapter.OrderItemsAdapter;
import com.lorvilia.mobikul.databinding.OrderReviewBinding;
import com.lorvilia.mobikul.handlers.OrderReviewHandler;
import com.lorvilia.mobikul.model.checkout.OrderReviewRequestData;

/**
 * This fragment shows the cart details to the customer before placing the order.
 *
 */

public class OrderReviewFragment extends Fragment {

  // local instantiation
  private OrderReviewBinding binding;

  /*==================================================================================*
   * FRAGMENT RELATED FUNCTIONS START
   *==================================================================================*/

  public static OrderReviewFragment newInstance(OrderReviewRequestData orderReviewRequestData) {
    OrderReviewFragment fragment = new OrderReviewFragment();
    Bundle args = new Bundle();
    // The data travels as a Parcelable in the arguments, so it survives the fragment being
    // re-created.
    args.putParcelable("orderReviewRequestData", orderReviewRequestData);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_review, container, false);
    return binding.getRoot();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    final OrderReviewRequestData orderReviewRequestData = getArguments().getParcelable("orderReviewRequestData");
    // Without data nothing is bound and no list is built, but the scroll listener below is still
    // attached.
    if (orderReviewRequestData != null) {
      binding.setData(orderReviewRequestData);
      binding.setHandler(new OrderReviewHandler(getContext()));
      // Applies the bindings at once rather than waiting for the next frame.
      binding.executePendingBindings();
      binding.orderItemsRv.setLayoutManager(new LinearLayoutManager(getContext()));
      // The list shows the items from the order review data, one row per item through
      // OrderItemsAdapter.
      binding.orderItemsRv.setAdapter(new OrderItemsAdapter(getContext(), orderReviewRequestData.getOrderReviewData().getItems()));
    }

    // hide the bottom bar while scrolling down, show it near the end of the page or when scrolling up
    binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
      @Override
      public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        // A difference of zero or more means scrolling down or not moving.
        if (scrollY - oldScrollY >= 0) {
          // The limit is the maximum scroll less 100 px: with content 2000 px high in an 800 px
          // view the maximum is 1200, so the bar hides up to 1100 and shows again past it.
          if (scrollY <= binding.scrollView.getChildAt(0).getHeight() - binding.scrollView.getHeight() - 100) {
            // Moves the bar 200 px down, off the bottom edge, animated.
            binding.bottomBar.animate().translationY(200);
          } else {
            binding.bottomBar.animate().translationY(0);
          }
        } else {
          // Any upward scroll brings the bar straight back.
          binding.bottomBar.animate().translationY(0);
        }
      }
    });
  }

  /*==================================================================================*
   * FRAGMENT RELATED FUNCTIONS END
   *==================================================================================*/
}
