/*
 * Signs a member in through apiInterface.login or registers a guest by phone through guestLogin,
 * then saves who is signed in to the default preferences. Both requests are asynchronous, and the
 * progress dialog covers the screen until the callback dismisses it. Whether authResponse is set
 * decides what follows a member log-in: saveAccount then finish(), which answers the
 * AccountManager caller, or openNext, which starts the next screen. The overridden finish() is
 * where that caller always gets its result or a cancel.
 */
package com.cyvilia.mandionline.activities;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.CustomAuthenticator;
import com.cyvilia.mandionline.MyToast;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.models.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Member log-in and guest entry. A member is stored as the "name" preference and the SnappyDB
 * "user"; a guest as "name" = "guest" and "gno" = the phone number. Afterwards the product list
 * opens, or ProductHelper again with the deep link when "parent" is "helper". When started by
 * CustomAuthenticator the result goes back through the AccountAuthenticatorResponse instead.
 */
public class Login extends AppCompatActivity {
    EditText txtUsername, txtPassword, txtPhone;
    Button btnLogin, btnGuest;
    ApiInterface apiInterface;
    /**
     * Shared by both requests and not cancellable, so the buttons can't be pressed again while a
     * request is running.
     */
    ProgressDialog progressDoalog;
    SharedPreferences preferences;
    /**
     * deviceId is the stored FCM token, or "" when none has been saved; it is sent with each
     * member log-in.
     */
    String language, deviceId;
    /**
     * Set only when CustomAuthenticator started this screen; finish() clears it so the caller is
     * answered once.
     */
    AccountAuthenticatorResponse authResponse;
    /**
     * Stays null until saveAccount runs; finish() reads null as "no log-in happened" and reports a
     * cancel.
     */
    Bundle authResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = preferences.getString("language", "");
        deviceId = preferences.getString(getString(R.string.FCM_TOCKEN), "");
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        authResponse = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        if (authResponse != null) {
            // Tells the AccountManager that the request is still running and is waiting for the
            // user.
            authResponse.onRequestContinued();
        }

        progressDoalog = new ProgressDialog(this);
        progressDoalog.setMessage("Loading....");
        progressDoalog.setCancelable(false);

        txtUsername = (EditText) findViewById(R.id.txtUsername);
        txtPassword = (EditText) findViewById(R.id.txtPassword);
        txtPhone = (EditText) findViewById(R.id.txtPhone);
        btnLogin = (Button) findViewById(R.id.btnLogin);
        btnGuest = (Button) findViewById(R.id.btnGuest);

        // The get-token path names the account that has to sign in again.
        if (getIntent().getStringExtra(AccountManager.KEY_ACCOUNT_NAME) != null) {
            txtUsername.setText(getIntent().getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
        }

        // Only the exact value "urdu" swaps the hints and labels; otherwise the layout's texts
        // stay.
        if (language.equals("urdu")) {
            txtUsername.setHint("صارف نام");
            txtPassword.setHint("پاسورڈ");
            txtPhone.setHint("فون نمبر");
            btnLogin.setText("لاگ ان");
            btnGuest.setText("مہمان");
        }

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        btnGuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guestLogin();
            }
        });
    }

    public void login() {
        // The username is trimmed but the password is not, so spaces inside or around a password
        // are kept.
        final String username = txtUsername.getText().toString().trim();
        final String password = txtPassword.getText().toString();
        // The check runs after trimming, so a username of only spaces counts as empty.
        if (username.equals("") || password.equals("")) {
            showError("Please enter username and password", "صارف نام اور پاسورڈ درج کریں");
            return;
        }
        progressDoalog.show();
        // All three values go through ComFunc.cov1 before they are sent; the guest request sends
        // its values unchanged.
        apiInterface.login(ComFunc.cov1(username), ComFunc.cov1(password), ComFunc.cov1(deviceId))
                .enqueue(new Callback<User>() {
                    @Override
                    public void onResponse(Call<User> call, Response<User> response) {
                        // The dialog is dismissed before any branch, so it never stays up after an
                        // answer.
                        progressDoalog.dismiss();
                        User user = response.body();
                        // A refused log-in comes as an error status or as a User without USERNAME.
                        if (!response.isSuccessful() || user == null || user.getUSERNAME() == null || user.getUSERNAME().equals("")) {
                            showError("Wrong username or password", "غلط صارف نام یا پاسورڈ");
                            return;
                        }
                        // commit() writes synchronously, so the next screen already sees the new
                        // "name".
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("name", user.getUSERNAME());
                        editor.commit();
                        ComFunc.InsertUser(getApplicationContext(), user);

                        if (authResponse != null) {
                            // The account is named after the typed username, while the token is
                            // the name the server returned.
                            saveAccount(username, password, user.getUSERNAME());
                            // On this path no screen opens; finish() hands authResult to the
                            // AccountManager caller.
                            finish();
                        } else {
                            openNext();
                        }
                    }

                    @Override
                    public void onFailure(Call<User> call, Throwable t) {
                        progressDoalog.dismiss();
                        // The fields keep their text, so the user can retry without typing again.
                        Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    public void guestLogin() {
        final String phone = txtPhone.getText().toString().trim();
        if (phone.equals("")) {
            showError("Please enter your phone number", "فون نمبر درج کریں");
            return;
        }
        progressDoalog.show();
        // There is no location service, so the position goes out as 0, 0.
        apiInterface.guestLogin("0", "0", phone).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressDoalog.dismiss();
                if (!response.isSuccessful()) {
                    // A non-success status leaves the preferences untouched, so the user stays
                    // signed out.
                    Toast.makeText(getApplicationContext(), "An error ", Toast.LENGTH_SHORT).show();
                    return;
                }
                SharedPreferences.Editor editor = preferences.edit();
                // "guest" overwrites any member name stored earlier; "gno" keeps the phone number
                // for later use.
                editor.putString("name", "guest");
                editor.putString("gno", phone);
                editor.commit();
                openNext();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressDoalog.dismiss();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * A deep link goes back to ProductHelper with the same data; otherwise the product list opens
     * as a fresh task.
     */
    private void openNext() {
        Intent intent;
        // Calling equals on the constant also handles a missing "parent" extra, which is null.
        if ("helper".equals(getIntent().getStringExtra("parent"))) {
            intent = new Intent(Login.this, ProductHelper.class);
            // Forwarding the intent's data URI lets ProductHelper open the same link that led
            // here.
            intent.setData(getIntent().getData());
        } else {
            intent = new Intent(Login.this, ProductListActivity.class);
        }
        // CLEAR_TASK together with NEW_TASK empties the back stack, so back from the next screen
        // does not return to Login.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Adds the account (add-account path) or renews its password (get-token path), stores the
     * token under the requested type and keeps the result that finish() reports. The token is the
     * member name the server answered with, which every later request carries.
     */
    private void saveAccount(String username, String password, String token) {
        // Both types come from extras set by the authenticator; tokenType may be absent.
        String accountType = getIntent().getStringExtra(AccountManager.KEY_ACCOUNT_TYPE);
        String tokenType = getIntent().getStringExtra(CustomAuthenticator.TOKEN_TYPE);
        Account account = new Account(username, accountType);
        AccountManager accountManager = AccountManager.get(this);
        // ADD_ACCOUNT defaults to false, so without it the account is assumed to exist and only
        // its password is renewed.
        if (getIntent().getBooleanExtra(CustomAuthenticator.ADD_ACCOUNT, false)) {
            accountManager.addAccountExplicitly(account, password, null);
        } else {
            accountManager.setPassword(account, password);
        }
        // With no token type, nothing is cached in the AccountManager, but the result bundle still
        // carries the token.
        if (tokenType != null) {
            accountManager.setAuthToken(account, tokenType, token);
        }
        authResult = new Bundle();
        authResult.putString(AccountManager.KEY_ACCOUNT_NAME, username);
        authResult.putString(AccountManager.KEY_ACCOUNT_TYPE, accountType);
        authResult.putString(AccountManager.KEY_AUTHTOKEN, token);
    }

    private void showError(String english, String urdu) {
        // The same "urdu" check picks which of the two texts the error toast shows.
        if (language.equals("urdu")) {
            MyToast.error(getApplicationContext(), urdu).show();
        } else {
            MyToast.error(getApplicationContext(), english).show();
        }
    }

    /**
     * Reports to the AccountManager caller: the kept result, or a cancel when the screen closes
     * without a log-in.
     */
    @Override
    public void finish() {
        if (authResponse != null) {
            if (authResult != null) {
                authResponse.onResult(authResult);
            } else {
                authResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }
            // Clearing it makes a second finish() call skip the answer instead of reporting twice.
            authResponse = null;
        }
        super.finish();
    }
}
