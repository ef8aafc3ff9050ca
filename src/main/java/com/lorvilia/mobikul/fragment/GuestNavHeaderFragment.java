/*
 * Shows the drawer header for a customer who is not logged in, with a LoginHandler bound to the
 * layout for its actions. Activity results that reach this fragment go to another LoginHandler
 * built on the same fragment.
 */
package com.lorvilia.mobikul.fragment;

import android.databinding.DataBindingUtil;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.just4girls.android.R;
import com.lorvilia.mobikul.databinding.NavEndLoggedOutHeaderBinding;
import com.lorvilia.mobikul.handlers.LoginHandler;

/**
 * This fragment class shows the navigation drawer header when the user is not logged in.
 *
 */

public class GuestNavHeaderFragment extends Fragment {

  // local instantiation
  private NavEndLoggedOutHeaderBinding binding;

  /*==================================================================================*
   * FRAGMENT RELATED FUNCTIONS START
   *==================================================================================*/

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.custom_nav_end_header_loggedout, container, false);
    // The handler gets this fragment, so results of activities it starts come back to
    // onActivityResult below.
    binding.setHandler(new LoginHandler(this));
    return binding.getRoot();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    Log.d("DEBUG", "onActivityResult: " + data);
    // Results go to a new LoginHandler built on this fragment, not to the instance bound in
    // onCreateView.
    new LoginHandler(this).handleActivityResult(requestCode, resultCode, data);
  }

  /**
   * Adds nothing to the default behaviour.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /*==================================================================================*
   * FRAGMENT RELATED FUNCTIONS END
   *==================================================================================*/
}
