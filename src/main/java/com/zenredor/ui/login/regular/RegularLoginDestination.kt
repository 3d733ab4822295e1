/*
 * Gives the navigation action from regular login to the event picker.
 */
package com.zenredor.ui.login.regular

import androidx.navigation.ActionOnlyNavDirections
import com.zenredor.R

object RegularLoginDestination {
    fun toEventPicker() = ActionOnlyNavDirections(R.id.toEventPicker)
}
