package com.lorvilia.mobikul.activity;

/**
 * The checkout steps.
 */
public class CheckoutActivity extends BaseActivity {
}
