package com.lorvilia.mobikul.fragment;

import android.app.Activity;
import android.content.Context;

import com.lorvilia.mobikul.databinding.FragmentCreateAccountBinding;

/**
 * The host of the create-account form: its fields show the form's errors.
 */
public interface CreateAccountCallback {
    FragmentCreateAccountBinding getBinding();

    Context getContext();

    Activity getActivity();
}
