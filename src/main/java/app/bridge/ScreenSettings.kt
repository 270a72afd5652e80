package app.bridge

import android.view.WindowManager
import com.cocos.lib.GlobalObject

object ScreenSettings {
    /**
     * Sets or clears the running activity's keep-screen-on flag, on the UI thread.
     */
    @JvmStatic
    fun setKeepScreenOn(keepOn: Boolean) {
        val activity = GlobalObject.getActivity()
        activity.runOnUiThread {
            if (keepOn) {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }
}
