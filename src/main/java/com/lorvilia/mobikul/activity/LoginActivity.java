package com.lorvilia.mobikul.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.view.View;

import com.just4girls.android.R;
import com.lorvilia.mobikul.databinding.ActivityLoginBinding;
import com.lorvilia.mobikul.fragment.LoginCallback;
import com.lorvilia.mobikul.fragment.CreateAccountFragment;
import com.lorvilia.mobikul.handlers.LoginPresenter;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.MobikulApplication;
import com.lorvilia.mobikul.model.customer.signin.SignInData;

/**
 * The sign-in screen. It returns RESULT_OK once the customer is signed in, here or by creating an
 * account. On a device that reads fingerprints, a customer who kept a sign-in for it signs in
 * with a finger.
 */
public class LoginActivity extends BaseActivity implements LoginCallback {

    public ActivityLoginBinding binding;
    private SignInData signInData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        signInData = new SignInData();
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(this);
        signInData.setFingerPrintEnable(fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints());
        String fingerPrintUsername = AppUtils.getSharedPreferences(this, LoginPresenter.FINGER_PRINT_PREFERENCE).getString("username", "");
        if (signInData.isFingerPrintEnable() && !fingerPrintUsername.isEmpty()) {
            signInData.setUsername(fingerPrintUsername);
            binding.fingerPrintLoginContainer.setVisibility(View.VISIBLE);
            binding.manualLoginContainer.setVisibility(View.GONE);
        }
        binding.setSignInData(signInData);
        binding.setPresenter(((MobikulApplication) getApplication()).createLoginPresenter(this, this));
    }

    @Override
    public void onInvalidInput() {
        // setting a value validates it, which shows its error
        signInData.setUsername(signInData.getUsername());
        signInData.setPassword(signInData.getPassword());
    }

    @Override
    public void onCreateAccount() {
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new CreateAccountFragment(), CreateAccountFragment.class.getSimpleName())
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onSignedIn() {
        setResult(RESULT_OK);
        finish();
    }
}
