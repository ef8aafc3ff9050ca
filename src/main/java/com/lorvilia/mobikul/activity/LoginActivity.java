package com.lorvilia.mobikul.activity;

/**
 * The sign-in screen.
 */
public class LoginActivity extends BaseActivity {
}
