/*
 * Hands out itself and a fixed style id.
 */
package styles

import com.zenredor.R

object GripStyleManager {
    fun instance() = this

    fun currentStyleId() = R.style.GripStyle
}
