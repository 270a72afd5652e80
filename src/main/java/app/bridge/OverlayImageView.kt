package app.bridge

import android.content.Context
import android.widget.ImageView

/**
 * The image view that ImageOverlay shows over the game.
 */
class OverlayImageView(context: Context) : ImageView(context)
