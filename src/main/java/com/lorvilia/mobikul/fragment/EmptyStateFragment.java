/*
 * Shows an empty-state page with an image, a title and a subtitle passed to newInstance, plus a
 * continue shopping control whose clicks go to a ContinueShoppingHandler.
 */
package com.lorvilia.mobikul.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.just4girls.android.R;
import com.lorvilia.mobikul.databinding.EmptyStateBinding;
import com.lorvilia.mobikul.handlers.ContinueShoppingHandler;

/**
 * Empty state page fragment
 *
 */

public class EmptyStateFragment extends Fragment {

  // binding variable
  private EmptyStateBinding binding;

  /*==================================================================================*
   * FRAGMENT RELATED FUNCTIONS START
   *==================================================================================*/

  public static EmptyStateFragment newInstance(int drawableId, String title, String subtitle) {
    EmptyStateFragment fragment = new EmptyStateFragment();
    Bundle args = new Bundle();
    // Keys ending in "Id" hold the title and subtitle text itself; onActivityCreated reads the
    // same keys back.
    args.putInt("emptyFragmentDrawableId", drawableId);
    args.putString("emptyFragmentTitleId", title);
    args.putString("emptyFragmentSubtitleId", subtitle);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_empty, container, false);
    return binding.getRoot();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // newInstance never puts this key, so getBoolean returns false and the button shows unless a
    // caller adds the key to the arguments.
    binding.setHideContinueShoppingBtn(getArguments().getBoolean("hideContinueShoppingBtn"));
    binding.setDrawableId(getArguments().getInt("emptyFragmentDrawableId"));
    binding.setTitle(getArguments().getString("emptyFragmentTitleId"));
    binding.setSubtitle(getArguments().getString("emptyFragmentSubtitleId"));
    // Clicks on the continue shopping control are handled by this handler through the layout
    // binding.
    binding.setHandler(new ContinueShoppingHandler());
  }

  /*==================================================================================*
   * FRAGMENT RELATED FUNCTIONS END
   *==================================================================================*/
}
