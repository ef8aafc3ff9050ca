package com.lorvilia.mobikul.activity;

/**
 * The product page.
 */
public class NewProductActivity extends BaseActivity {
}
