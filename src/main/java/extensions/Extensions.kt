/*
 * Small helpers for one-shot LiveData events, status-bar color, typefaces, keyboard hiding and
 * guarded navigation.
 */
package extensions

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.NavDirections

fun <T> MutableLiveData<T?>.observeEvent(owner: LifecycleOwner, onEvent: (T) -> Unit) =
    observe(owner) { event -> event?.let { value = null; onEvent(it) } }

fun Window.applyStatusBarColor(color: Int?) = color?.let { statusBarColor = it }

/**
 * A null string gives null, and an unparseable string makes Color.parseColor throw.
 */
fun parseColor(color: String?) = color?.let(Color::parseColor)

fun applyTypeface(typeface: Typeface, vararg views: TextView) = views.forEach { it.typeface = typeface }

fun View.hideKeyboard() = context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(windowToken, 0)

/**
 * Navigates only when the current destination has the action; otherwise it does nothing and
 * returns null.
 */
fun NavController.navigateSafe(directions: NavDirections) = currentDestination?.getAction(directions.actionId)?.let { navigate(directions) }
