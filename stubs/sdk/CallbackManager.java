// Stand-in for the sign-in SDK (a sign-in service, not rebuilt here): routes the activity results of
// the SDK's own screens, by request code, to the callback registered for them.
package sdk;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import login.LoginManager;
import login.LoginResult;

public class CallbackManager {
    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    private final Map<Integer, LoginCallback<LoginResult>> callbacks = new HashMap<>();

    public void registerCallback(int requestCode, LoginCallback<LoginResult> callback) {
        callbacks.put(requestCode, callback);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LoginCallback<LoginResult> callback = callbacks.get(requestCode);
        if (callback == null) {
            return;
        }
        String token = data == null ? null : data.getStringExtra(LoginManager.EXTRA_TOKEN);
        if (resultCode == Activity.RESULT_OK && token != null) {
            callback.onSuccess(new LoginResult(new LoginResult.AccessToken(token)));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else {
            callback.onError(new LoginException("sign-in gave no access token, result " + resultCode));
        }
    }
}
