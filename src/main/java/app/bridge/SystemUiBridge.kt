/*
 * Gives script code access to the clipboard, alert dialogs, screen orientation and the screen-on
 * setting, and carries results back to script. sendCallback is the return path, used here and by
 * the other bridge objects: it wraps the values with a callback id and dispatches them as event
 * "C". Dialogs are built on the activity's UI thread.
 */
package app.bridge

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.ActivityInfo
import com.cocos.lib.GlobalObject
import com.cocos.lib.JsbBridgeWrapper
import org.json.JSONArray
import org.json.JSONObject

object SystemUiBridge {
    @JvmStatic
    fun getClipboardText(): String {
        val clipboardManager = GlobalObject.getContext()?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = clipboardManager.getPrimaryClip()
        if (clipData == null || clipData.getItemCount() <= 0) {
            return ""
        }
        // Clips without text (e.g. a URI) yield an empty string
        return clipData.getItemAt(0).getText()?.toString() ?: ""
    }

    @JvmStatic
    fun sendCallback(callbackId: Int, vararg args: Any?) {
        val data = JSONArray()
        for (arg in args) {
            data.put(arg)
        }
        val payload = JSONObject()
        payload.put("data", data)
        payload.put("cb", callbackId)
        JsbBridgeWrapper.getInstance().dispatchEventToScript("C", payload.toString())
    }

    /**
     * Any failure, such as a missing title, msg, ok or cancel key, is swallowed, so no dialog
     * appears and no callback is sent.
     */
    private fun buildDialog(activity: Activity, arg: JSONObject, callbackId: Int) {
        try {
            val builder = AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
            builder.setTitle(arg.getString("title"))
            builder.setMessage(arg.getString("msg"))
            // The neutral button carries the ok label and reports "ok"; the positive button
            // carries the cancel label and reports "cancel".
            builder.setNeutralButton(arg.getString("ok")) { _, _ ->
                sendCallback(callbackId, "ok")
            }
            builder.setPositiveButton(arg.getString("cancel")) { _, _ ->
                sendCallback(callbackId, "cancel")
            }
            builder.show()
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun showAlert(arg: JSONObject) {
        // Read before posting, so a missing cb throws to the caller; with no activity, nothing is
        // shown and nothing is reported.
        val callbackId = arg.getInt("cb")
        val activity = GlobalObject.getActivity()
        if (activity != null) {
            activity.runOnUiThread {
                buildDialog(activity, arg, callbackId)
            }
        }
    }

    @JvmStatic
    fun keepScreenOn() {
        ScreenSettings.setKeepScreenOn(true)
    }

    @JvmStatic
    fun setClipboardText(string: String) {
        val clipboardManager = GlobalObject.getContext()?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces the clipboard contents with an unlabelled plain-text clip.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, string))
    }

    @JvmStatic
    fun setOrientation(orientation: String) {
        val activity = GlobalObject.getActivity()
        // Any other string leaves the orientation unchanged.
        when (orientation) {
            "landscape" -> {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            }
            "portrait" -> {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
            "all" -> {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
            }
        }
    }
}
