// Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): opens the sign-in screen for a
// result under its own request code. The screen itself is not rebuilt: its result comes back
// through the activity's onActivityResult, with the access token under EXTRA_TOKEN.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collection;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

public class LoginManager {
    public static final String ACTION_SIGN_IN = "com.facebook.login.action.SIGN_IN";
    public static final String EXTRA_PERMISSIONS = "com.facebook.login.extra.PERMISSIONS";
    public static final String EXTRA_TOKEN = "com.facebook.login.extra.TOKEN";
    public static final int REQUEST_CODE = 0x51C1;
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void logIn(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_SIGN_IN)
                .putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, callback);
    }
}
