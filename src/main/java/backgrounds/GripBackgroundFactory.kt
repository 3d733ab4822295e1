/*
 * Builds a theme-colored background as a rotating drawable around two color layers, with the
 * style's background color below and its foreground color (or transparent) above. It can also be
 * made half transparent, and it can be set spinning through its level.
 */
package backgrounds

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RotateDrawable

class GripBackgroundFactory {
    companion object {
        fun create(context: Context, styleId: Int, useForeground: Boolean, useRotationAnimation: Boolean, useTransparency: Boolean) =
            RotateDrawable().apply {
                // Index 0 is colorForeground and index 1 is colorBackground, in the order the
                // attribute array lists them.
                val colors = context.obtainStyledAttributes(styleId, intArrayOf(android.R.attr.colorForeground, android.R.attr.colorBackground))
                drawable = LayerDrawable(arrayOf(ColorDrawable(colors.getColor(1, 0)), ColorDrawable(if (useForeground) colors.getColor(0, 0) else 0)))
                colors.recycle()
                if (useTransparency) alpha = 128
                // The level climbs from 0 to 10000 over 9000 ms and restarts forever, so a still
                // drawable keeps level 0.
                if (useRotationAnimation) ObjectAnimator.ofInt(this, "level", 0, 10000).apply { duration = 9000; repeatCount = ObjectAnimator.INFINITE }.start()
            }
    }
}
