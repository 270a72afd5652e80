package com.cocos.game;

import android.content.Intent;
import android.os.Bundle;

import com.cocos.lib.CocosActivity;
import com.cocos.lib.JsbBridgeWrapper;
import com.google.firebase.messaging.FirebaseMessaging;

import app.ads.JsBridge;
import app.bridge.FacebookLogin;

/**
 * The game's activity: after the engine's own start it joins the scripts' "callJava" messages to
 * the one JsBridge.
 */
public class AppActivity extends CocosActivity {

    private static AppActivity activity;

    private String firebaseToken;

    public static AppActivity GetActivity() {
        return activity;
    }

    public String GetFirebaseToken() {
        return firebaseToken;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        FacebookLogin.init(this);
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                firebaseToken = task.getResult();
            }
        });
        // JsBridge's constructor needs GetActivity() and GlobalObject, so it comes last.
        JsBridge jsBridge = new JsBridge();
        JsbBridgeWrapper.getInstance().addScriptEventListener("callJava", jsBridge::dispatchCall);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FacebookLogin.handleActivityResult(requestCode, resultCode, data);
    }
}
