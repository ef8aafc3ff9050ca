package com.lorvilia.mobikul.fragment;

import android.a.e;
import android.os.Bundle;
import android.support.v4.b.p;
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

public class EmptyStateFragment extends p {

  // binding variable
  private EmptyStateBinding binding;

  /*==================================================================================*
   * FRAGMENT RELATED FUNCTIONS START
   *==================================================================================*/

  public static EmptyStateFragment newInstance(int drawableId, String titleId, String subtitleId) {
    // Despite their names, title and subtitle are passed as text, not resource ids; only the
    // drawable is an id.
    EmptyStateFragment fragment = new EmptyStateFragment();
    Bundle args = new Bundle();
    args.putInt("emptyFragmentDrawableId", drawableId);
    args.putString("emptyFragmentTitleId", titleId);
    args.putString("emptyFragmentSubtitleId", subtitleId);
    fragment.g(args);
    return fragment;
  }

  @Override
  public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = (EmptyStateBinding) e.a(inflater, R.layout.fragment_empty, container, false);
    return binding.d();
  }

  @Override
  public void d(Bundle savedInstanceState) {
    super.d(savedInstanceState);
    binding.setHideContinueShoppingBtn(h().getBoolean("hideContinueShoppingBtn"));
    // Values are read back under the same keys newInstance stores them with, so renaming a key
    // means changing both places.
    binding.setDrawableId(h().getInt("emptyFragmentDrawableId"));
    binding.setTitle(h().getString("emptyFragmentTitleId"));
    binding.setSubtitle(h().getString("emptyFragmentSubtitleId"));
    binding.setHandler(new ContinueShoppingHandler());
  }

  /*==================================================================================*
   * FRAGMENT RELATED FUNCTIONS END
   *==================================================================================*/
}
