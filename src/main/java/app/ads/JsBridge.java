/*
 * Routes JSON calls that arrive as text to native handlers chosen by a numeric code, and answers
 * through SystemUiBridge.sendCallback. dispatchCall parses the message, looks the code up in a map
 * the constructor fills once, and hands the handler the message's cb value and data array. Most
 * handlers read their arguments from the array, call one of the bridge classes, then reply under
 * the cb value, with an empty string unless they return data. Every exception is printed and
 * swallowed, so a call that throws before its reply sends none; the sign-in codes reply only
 * through FacebookLogin, which gets the cb value.
 */
package app.ads;

import android.util.Log;

import com.cocos.game.AppActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import app.bridge.AppsFlyerTracker;
import app.bridge.FacebookLogin;
import app.bridge.ImageOverlay;
import app.bridge.SystemUiBridge;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsBridge {


    /**
     * Keyed by method code; each value receives the cb value (not the code) and the data array.
     * Codes 1100 and 1102 map to the same FacebookLogin call.
     */
    private Map<Integer, BiConsumer<Integer, JSONArray>> handlers = new HashMap<>();

    public JsBridge() {
        handlers.put(501, (id, data) -> handleLogEvent(id, data));
        handlers.put(502, (id, data) -> handleSetCustomerUserId(id, data));
        handlers.put(6, (id, data) -> handleKeepScreenOn(id, data));
        handlers.put(7, (id, data) -> handleSetClipboardText(id, data));
        handlers.put(8, (id, data) -> handleSetOrientation(id, data));
        handlers.put(9, (id, data) -> handleShowOverlay(id, data));
        handlers.put(10, (id, data) -> handleHideOverlay(id, data));
        handlers.put(17, (id, data) -> handleGetLanguageTag(id, data));
        handlers.put(51, (id, data) -> handleShowPopup(id, data));
        handlers.put(199, (id, data) -> handleShowRewardedAd(id, data));
        handlers.put(299, (id, data) -> handleGetRewardResult(id, data));
        handlers.put(1001, (id, data) -> handleGetFirebaseToken(id, data));
        handlers.put(1100, (id, data) -> handleSignIn(id, data));
        handlers.put(1102, (id, data) -> handleSignInStart(id, data));
        // Runs after the map is filled; initializeAds starts the SDK and an asynchronous ad load
        // on the UI thread, so no ad is ready when the constructor returns.
        AppsFlyerTracker.init();
        // 初始化广告
        RewardedAdManager.getInstance().initializeAds();
    }

    private void handleSetCustomerUserId(int id, JSONArray data) {
        try {
            String userId = data.getString(0);
            AppsFlyerTracker.setCustomerUserId(userId);
            SystemUiBridge.sendCallback(id, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleLogEvent(int id, JSONArray data) {
        try {
            String eventName = data.getString(0);
            // Expects data like ["level_up", {"score": 10}]; a missing or non-object second
            // element throws, and no reply is sent.
            JSONObject eventValues = data.getJSONObject(1);
            AppsFlyerTracker.logEvent(eventName, eventValues);
            SystemUiBridge.sendCallback(id, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleHideOverlay(int id, JSONArray data) {
        try {
            ImageOverlay.hideOverlay();
            SystemUiBridge.sendCallback(id, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleSetClipboardText(int id, JSONArray data) {
        try {
            String text = data.getString(0);
            SystemUiBridge.setClipboardText(text);
            SystemUiBridge.sendCallback(id, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleSetOrientation(int id, JSONArray data) {
        try {
            String orientation = data.getString(0);
            SystemUiBridge.setOrientation(orientation);
            SystemUiBridge.sendCallback(id, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleShowOverlay(int id, JSONArray data) {
        try {
            JSONObject overlay = data.getJSONObject(0);
            ImageOverlay.showOverlay(overlay);
            SystemUiBridge.sendCallback(id, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleKeepScreenOn(int id, JSONArray data) {
        try {
            SystemUiBridge.keepScreenOn();
            SystemUiBridge.sendCallback(id, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前手机语言
     *
     * @param id
     * @param data
     */
    private void handleGetLanguageTag(int id, JSONArray data) {
        try {
            //返回结果
            String result = java.util.Locale.getDefault().toLanguageTag();
            // toLanguageTag gives a BCP 47 tag such as "en-US", sent as the reply.
            SystemUiBridge.sendCallback(id, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleGetRewardResult(int id, JSONArray data) {
        try {// 返回结果 ok>成功 fail>失败
            // Also "" before any outcome, because showRewardedAd clears it and the ad callbacks
            // set it later, so callers poll this code after 199.
            String result = RewardedAdManager.getInstance().getRewardResult();
            SystemUiBridge.sendCallback(id, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示弹窗
     *
     * @param id
     * @param data
     */
    private void handleShowPopup(int id, JSONArray data) {
        Log.d("调用", "进入弹窗方法");
        try {
            Log.d("调用", "进入弹窗方法try");

            JSONObject dialog = data.getJSONObject(0);
            SystemUiBridge.showAlert(dialog);
            SystemUiBridge.sendCallback(id, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleShowRewardedAd(int id, JSONArray data) {
        try {
            // Replies at once with an empty string, before the ad has been shown; the outcome must
            // be read later through code 299.
            RewardedAdManager.getInstance().showRewardedAd();
            SystemUiBridge.sendCallback(id, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * firebase
     *
     * @param id
     * @param data
     */
    private void handleGetFirebaseToken(int id, JSONArray data) {
        try {
            // Whatever GetFirebaseToken returns is sent unchanged as the reply.
            String firebaseToken = AppActivity.GetActivity().GetFirebaseToken();
            SystemUiBridge.sendCallback(id, firebaseToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleSignIn(int id, JSONArray data) {
        try {
            // No reply is sent here; the cb value is passed on to FacebookLogin.signIn.
            FacebookLogin.signIn(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleSignInStart(int id, JSONArray data) {
        try {
            FacebookLogin.signIn(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 监听 调用
     *
     * @param messageJson
     */
    public void dispatchCall(String messageJson) {
        try {
            // For {"id":7,"cb":3,"data":["hello"]}, code 7 runs handleSetClipboardText with 3 and
            // ["hello"]. A missing key or a wrong type throws and is only printed, so no reply
            // goes out.
            JSONObject message = new JSONObject(messageJson);
            int methodCode = message.getInt("id");
            int responseId = message.getInt("cb");
            JSONArray params = message.getJSONArray("data");
            Log.d("调用", "方法" + methodCode);

            BiConsumer<Integer, JSONArray> handler = handlers.get(methodCode);

            // An unknown code, for example 999 with cb 4, still gets sendCallback(4, "").
            if (handler != null) {
                handler.accept(responseId, params);
            } else {
                // 默认实现或错误处理
                Log.d("callJava", "无效的代码: " + methodCode);
                SystemUiBridge.sendCallback(responseId, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
