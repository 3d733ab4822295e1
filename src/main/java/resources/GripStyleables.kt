/*
 * Exposes the styleable attribute set for the custom layout.
 */
package resources

import com.zenredor.R

object GripStyleables {
    val GRIP_CUSTOM_LAYOUT = R.styleable.GripCustomLinearLayout
}
