/*
 * Runs Facebook login for the script side and reports the outcome through
 * SystemUiBridge.sendCallback. init must come first, because it stores the activity weakly,
 * initializes the SDK and creates the callback manager. signIn starts login and registers a
 * callback on that manager. The host activity must pass its activity results to
 * handleActivityResult, which lets the manager deliver them to that callback. Outcomes are sent as
 * the callback id followed by a success flag and the token or a message.
 */
package app.bridge

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import android.app.Activity
import android.content.Intent
import android.util.Log
import java.lang.ref.WeakReference
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

object FacebookLogin {
    /**
     * Weak, so this object does not keep a destroyed activity alive.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var loginCallbackManager: CallbackManager? = null
    /**
     * Only the latest id is kept, and callbacks read it when they fire, so a second signIn before
     * the first finishes sends both results to the newer id.
     */
    private var callbackId: Int = 0

    @JvmStatic
    fun signIn(id: Int) {
        callbackId = id
        Log.d("FBLogin", "进入 signInFacebook 方法 callback = $id")

        // Null before init or after the activity is collected; then login is skipped, with only an
        // error log and no callback.
        val activity = activityRef?.get()
        if (activity != null) {
            val loginManager = LoginManager.getInstance()
            loginManager.logIn(activity, listOf("public_profile", "email"))
            loginManager.registerCallback(
                loginCallbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onError(exception: FacebookException) {
                        Log.e("FBLogin", "Facebook 登录失败: ${exception.message}")
                        // exception.message may be null and is passed on as it is.
                        SystemUiBridge.sendCallback(getCallbackId(), false, exception.message)
                    }

                    override fun onSuccess(loginResult: LoginResult) {
                        // On success, the script receives the access token string as the third
                        // entry.
                        val token = loginResult.accessToken.token
                        Log.d("FBLogin", "Facebook 登录成功")
                        SystemUiBridge.sendCallback(324322, "ok")
                        SystemUiBridge.sendCallback(getCallbackId(), true, token)
                    }

                    override fun onCancel() {
                        Log.d("FBLogin", "Facebook 登录取消")
                        SystemUiBridge.sendCallback(getCallbackId(), false, "cancelled")
                    }
                },
            )
        } else {
            Log.e("FBLogin", "Activity 已被回收，无法启动 Facebook 登录")
        }
    }

    @JvmStatic
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d("FBLogin", "进入 facebookActivityResult 方法 requestCode=$requestCode, resultCode=$resultCode, data=$data")
        // Does nothing if init has not created the manager.
        loginCallbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    @JvmStatic
    fun getCallbackId(): Int = callbackId

    @JvmStatic
    fun init(activity: Activity) {
        Log.d("FBLogin", "初始化 Facebook 登录")
        activityRef = WeakReference(activity)
        val context = activity.applicationContext
        FacebookSdk.sdkInitialize(context)
        loginCallbackManager = CallbackManager.Factory.create()
    }
}
