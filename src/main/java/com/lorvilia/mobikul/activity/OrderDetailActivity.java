package com.lorvilia.mobikul.activity;

/**
 * An order's details.
 */
public class OrderDetailActivity extends BaseActivity {
}
