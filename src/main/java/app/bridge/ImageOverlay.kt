/*
 * Shows one image overlay above the activity's content and removes it again, on behalf of script
 * calls. showOverlay reads the image name, position, size and click code from JSON, stores the
 * click code, and then posts the add to the UI thread; hideOverlay posts the removal the same way.
 * overlayView holds the single current overlay, and each add first removes the previous one. The
 * click code is only stored here and read back through getClickAction.
 */
package app.bridge

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.cocos.lib.GlobalObject
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import org.json.JSONObject

object ImageOverlay {
    /**
     * The image view currently shown, or null; its parent is the wrapper layout created with it.
     */
    private var overlayView: OverlayImageView? = null
    /**
     * Last click value from showOverlay; it is kept even after the overlay is hidden.
     */
    private var clickAction = 0

    private fun removeOverlayView() {
        val imageView = overlayView ?: return
        // Cleared before the views are detached, so a later call sees no overlay.
        overlayView = null
        val parent = imageView.parent
        (parent as ViewGroup).removeView(imageView)
        // The wrapper layout that addOverlay made goes with it.
        (parent.parent as ViewGroup).removeView(parent)
    }

    /**
     * Tries name as a file path first and falls back to the app's assets only when no such file
     * exists; open failures are printed and give null.
     */
    private fun loadDrawable(name: String): Drawable? {
        val file = File(name)
        val isExists = file.exists()
        
        var inputStream: InputStream? = null
        if (isExists) {
            try {
                inputStream = FileInputStream(file)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                inputStream = GlobalObject.getActivity().assets.open(name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        
        return if (inputStream != null) {
            // use closes the stream once decoding ends; the result is null if the data cannot be
            // decoded.
            inputStream.use { Drawable.createFromStream(it, null) }
        } else {
            null
        }
    }

    private fun addOverlay(fileName: String, x: Float, y: Float, width: Float, height: Float) {
        // The old overlay goes first, so if the load below fails, nothing is left on screen.
        removeOverlayView()
        
        val drawable = loadDrawable(fileName) ?: return
        
        val activity = GlobalObject.getActivity()
        val relativeLayout = RelativeLayout(activity)
        
        // The wrapper layout fills the content area.
        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val overlayImageView = OverlayImageView(activity)
        
        // width and height are in dp: at density 2.0, w of 100 gives a 200-pixel view. x and y are
        // applied as pixels, without this scaling.
        val scale = activity.resources.displayMetrics.density
        val rellayoutParams = RelativeLayout.LayoutParams(
            (width * scale).toInt(),
            (height * scale).toInt()
        )
        rellayoutParams.topMargin = 0
        rellayoutParams.leftMargin = 0
        
        overlayImageView.isClickable = true
        overlayImageView.setImageDrawable(drawable)
        
        relativeLayout.addView(overlayImageView, rellayoutParams)
        activity.addContentView(relativeLayout, layoutParams)
        
        // Set after adding; these translate the view from its top-left spot in the wrapper.
        overlayImageView.x = x
        overlayImageView.y = y
        
        overlayView = overlayImageView
    }

    private fun removeOverlay() {
        removeOverlayView()
    }

    private fun showOverlayOnUiThread(
        fileName: String,
        x: Float,
        y: Float,
        width: Float,
        height: Float
    ) {
        addOverlay(fileName, x, y, width, height)
    }

    @JvmStatic
    fun showOverlay(json: JSONObject) {
        // A missing key throws JSONException here, on the caller's thread, before anything is
        // posted or clickAction changes.
        val fileName = json.getString("fileName")
        
        val x = json.getDouble("x").toFloat()
        
        val y = json.getDouble("y").toFloat()
        
        val width = json.getDouble("w").toFloat()
        
        val height = json.getDouble("h").toFloat()
        
        clickAction = json.getInt("click")
        val activity = GlobalObject.getActivity()
        
        activity.runOnUiThread {
            showOverlayOnUiThread(fileName, x, y, width, height)
        }
    }

    @JvmStatic
    fun hideOverlay() {
        val activity = GlobalObject.getActivity()
        activity.runOnUiThread {
            removeOverlay()
        }
    }

    @JvmStatic
    fun getClickAction(): Int {
        return clickAction
    }
}
