/*
 * Account authenticator that routes the system account flows to the Login activity. addAccount
 * always answers with an intent for Login that carries ADD_ACCOUNT set to true. getAuthToken
 * returns the token cached in AccountManager when there is one, and otherwise an intent for Login
 * that carries the account and the token type. The other operations return null, a fixed label, or
 * a result saying that no features are present.
 */
package com.cyvilia.mandionline;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvilia.mandionline.activities.Login;

public class CustomAuthenticator extends AbstractAccountAuthenticator {

    public static final String PASSWORD = "password";
    public static final String ADD_ACCOUNT = "addAccount";
    public static final String TOKEN_TYPE = "tokenType";

    /**
     * Used to build Login intents and to get the AccountManager.
     */
    private Context context;

    public CustomAuthenticator(Context context){
        super(context);
        this.context = context;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType,
                             String authTokenType, String[] requiredFeatures,
                             Bundle options) throws NetworkErrorException {

        // The intent is returned under KEY_INTENT so that AccountManager starts Login. The
        // authenticator response travels in the intent.
        Intent i = new Intent(context, Login.class);
        i.putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType);
        i.putExtra(ADD_ACCOUNT, true);
        i.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        Bundle b = new Bundle();
        b.putParcelable(AccountManager.KEY_INTENT, i);
        return b;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account,
                                     Bundle options) throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account,
                               String authTokenType, Bundle options) throws NetworkErrorException {


        AccountManager am = AccountManager.get(context);

        // peekAuthToken reads only the cache and does not contact any server, so an empty result
        // means no token is stored for this type.
        String authToken = am.peekAuthToken(account, authTokenType);

        if (TextUtils.isEmpty(authToken)) {
            am.getPassword(account);
        }

        // If we get an authToken - we return it
        if (!TextUtils.isEmpty(authToken)) {
            Bundle result = new Bundle();
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
            return result;
        }

        // No cached token: return an intent that shows Login so the user can sign in again.
        Intent intent = new Intent(context, Login.class);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name);
        intent.putExtra(TOKEN_TYPE, authTokenType);
        Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        return null;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        // The same label is returned for every token type.
        return "full";
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) throws NetworkErrorException {
        final Bundle result = new Bundle();
        // Every feature query answers false, whatever features are requested.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }
}
