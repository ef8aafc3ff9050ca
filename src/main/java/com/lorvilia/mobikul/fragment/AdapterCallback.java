package com.lorvilia.mobikul.fragment;

/**
 * The host of the sign-in presenter.
 */
public interface AdapterCallback {
}
