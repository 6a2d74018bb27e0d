package ui

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

/**
 * Puts a loaded image into a home value's image view; when none comes, the value's image frame
 * ([layout]) is hidden. Kind 1 is the home screen's value row, the only kind built.
 */
class ValueImageCallback(private val imageView: ImageView, private val layout: RelativeLayout, @Suppress("UNUSED_PARAMETER") kind: Int) {
    fun onLoaded(bitmap: Bitmap?) {
        if (bitmap != null) imageView.setImageBitmap(bitmap) else layout.visibility = View.GONE
    }
}
