/*
 * Robolectric tests that launch the login activity with various extras and check navigation,
 * styling, loading, link messages, the status-bar color and the hand-off to the main activity.
 */
package com.zenredor.ui.login

import android.content.Intent
import android.view.*
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.zenredor.App
import com.zenredor.R
import com.zenredor.ui.launcher.LauncherViewModel.LoginMethod
import com.zenredor.ui.uicomponents.GripCustomLinearLayout
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /**
     * Every launch carries "kept" to "x" so movedToMain can check that incoming extras are passed
     * along.
     */
    private fun launch(vararg extras: Pair<String, Any>) = Robolectric.buildActivity(LoginActivity::class.java,
        Intent.makeMainActivity(null).putExtras(bundleOf("kept" to "x", *extras))).setup().get()

    private fun LoginActivity.destination() = Navigation.findNavController(this, R.id.navHostLogin).currentDestination?.id

    private fun LoginActivity.viewModel() = ViewModelProvider(this)[LoginViewModel::class.java]

    /**
     * Passes only when the activity is finishing and its next started intent matches this exact
     * URI, including the kept extra.
     */
    private fun LoginActivity.movedToMain() = isFinishing && shadowOf(this).nextStartedActivity.toUri(0) ==
        "#Intent;launchFlags=0x10008000;component=com.zenredor/.ui.main.MainFragmentActivity;S.kept=x;end"

    @Test
    fun launcherOpensLoginScreen() = with(launch()) {
        assertEquals(R.id.loginFragment, destination())
        val text = requireViewById<TextView>(R.id.messageText)
        assertEquals(App.instance.typeface, text.typeface)
        // Built with rotation off, this layout is the still reference for the final level check.
        val still = GripCustomLinearLayout(this, Robolectric.buildAttributeSet().addAttribute(R.attr.useRotationAnimation, "false").build())
        val keyboard = getSystemService(InputMethodManager::class.java)!!
        keyboard.showSoftInput(window.decorView, 0)
        val background = requireViewById<View>(R.id.backgroundView).apply { performClick() }
        viewModel().loadingState.value = LoginViewModel.LoginState.LOADING
        // Child 1 of the content frame is the spinner that BaseLoginActivity adds after the
        // content.
        assertTrue(requireViewById<ViewGroup>(android.R.id.content).getChildAt(1).isShown)
        viewModel().linkMessage.value = "Read" to "https://example.com"
        val message = requireViewById<View>(R.id.messageView).apply { performClick() }
        assertEquals("Read", text.text)
        assertEquals("https://example.com", shadowOf(this).nextStartedActivity.dataString)
        // Five seconds of idle time lets the animation advance, and by then the message and
        // keyboard must be gone.
        shadowOf(mainLooper).idleFor(Duration.ofSeconds(5))
        assertFalse(shadowOf(keyboard).isSoftInputVisible || message.isShown)
        assertTrue(background.background.level > 0 && still.background.level == 0)
    }

    @Test
    fun extrasAndResultsLeadOn() {
        // An UNKNOWN login method makes the activity finish at once.
        assertTrue(launch("login-method" to LoginMethod.UNKNOWN).isFinishing)
        assertEquals(R.id.eventPicker, launch("start-event-picker" to true).destination())
        val red = launch("event" to LoginViewModel.Event(LoginViewModel.Branding("#FF0000")))
        // The branding string "#FF0000" comes back as opaque red on the window.
        assertEquals(0xFFFF0000.toInt(), red.window.statusBarColor)
        // Both a successful event-picker result and a completed login must lead to the main
        // activity.
        val picker = launch().apply { supportFragmentManager.setFragmentResult("event-picker", bundleOf("successful-login" to true)) }
        assertTrue(picker.movedToMain() && launch().apply { viewModel().loginCompleted.value = Unit }.movedToMain())
    }
}
