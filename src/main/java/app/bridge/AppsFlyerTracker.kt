/*
 * Passes attribution setup and in-app events to the AppsFlyer SDK, using the current activity from
 * GlobalObject. init configures and starts the shared SDK instance, so it must run before
 * logEvent.
 */
package app.bridge

import android.content.pm.PackageManager
import android.util.Log
import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerProperties
import com.cocos.lib.GlobalObject
import org.json.JSONException
import org.json.JSONObject

object AppsFlyerTracker {
    @Throws(JSONException::class)
    private fun toMap(obj: JSONObject): Map<String, Any> {
        val map = HashMap<String, Any>()
        val keysItr = obj.keys()
        while (keysItr.hasNext()) {
            val key = keysItr.next()
            val value = obj.get(key)
            map.put(key, value)
        }
        return map
    }

    @JvmStatic
    fun init() {
        val packageName = GlobalObject.getActivity().getPackageName()
        val packageManager = GlobalObject.getActivity().getPackageManager()
        // Throws PackageManager.NameNotFoundException if the package cannot be resolved.
        val ai = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        val bundle = ai.metaData

        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, GlobalObject.getActivity().getApplicationContext())
        AppsFlyerLib.getInstance().start(GlobalObject.getContext())
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun logEvent(event: String, jsonObject: JSONObject) {
        // The event's attributes are the top-level keys of jsonObject, taken through toMap.
        AppsFlyerLib.getInstance().logEvent(GlobalObject.getActivity().getApplicationContext(), event, this.toMap(jsonObject))
    }

    @JvmStatic
    fun setCustomerUserId(userid: String) {
        // An id already stored under AppUserId wins: the given id is applied only when none is
        // stored, and in both cases the id in effect is logged.
        val uID = AppsFlyerProperties.getInstance().getString("AppUserId")
        if (uID == null) {
            Log.d("setCustomerUserId:", userid)
            AppsFlyerLib.getInstance().setCustomerUserId(userid)
        } else {
            Log.d("setCustomerUserId:", uID)
        }
    }
}
