/*
 * Provides two LinearLayout subclasses: one builds its background from the current Grip style and
 * two boolean XML flags, and the other shows itself with a click handler, then hides again after a
 * delay in a caller-supplied coroutine scope.
 */
package com.zenredor.ui.uicomponents

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import backgrounds.GripBackgroundFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import resources.GripStyleables
import styles.GripStyleManager

class GripCustomLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        applyGripAttributes(context, attrs)
    }

    // Reads the two boolean flags from XML and sets the Grip background for the current style
    private fun applyGripAttributes(context: Context, attrs: AttributeSet?) {
        // In the layout editor preview this step is skipped, so no Grip background is set there.
        if (!isInEditMode) {
            val attributes = context.obtainStyledAttributes(attrs, GripStyleables.GRIP_CUSTOM_LAYOUT)
            // Indices 0 and 1 follow the order of GripStyleables.GRIP_CUSTOM_LAYOUT, and both
            // flags default to true when unset.
            val useForeground = attributes.getBoolean(0, true)
            val useRotationAnimation = attributes.getBoolean(1, true)

            val currentStyle = GripStyleManager.instance().currentStyleId()

            background = GripBackgroundFactory.create(context, currentStyle, useForeground, useRotationAnimation, false)

            attributes.recycle()
        }
    }
}

class MessageView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    fun showTemporarily(scope: CoroutineScope, millis: Long, onClick: () -> Unit) {
        setOnClickListener { onClick() }
        visibility = VISIBLE
        // Each call launches its own timer, so an earlier timer can hide a later showing early,
        // and cancelling the scope first leaves the view visible.
        scope.launch {
            delay(millis)
            visibility = GONE
        }
    }
}
