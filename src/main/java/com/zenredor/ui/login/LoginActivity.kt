/*
 * Hosts the login navigation graph and sends the user on to MainFragmentActivity once login
 * succeeds. Success arrives either as the view model's loginCompleted event or as an
 * "event-picker" fragment result, and both paths clear the task and forward this intent's extras.
 * onCreate sets the graph and can jump straight to the event picker. setupNavHost then picks the
 * start destination from the login method, or cancels the activity.
 */
package com.zenredor.ui.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.zenredor.App
import com.zenredor.R
import com.zenredor.ui.launcher.LauncherViewModel
import com.zenredor.ui.login.regular.RegularLoginDestination
import com.zenredor.ui.main.MainFragmentActivity
import databinding.ActivityLoginBinding
import extensions.applyStatusBarColor
import extensions.applyTypeface
import extensions.hideKeyboard
import extensions.navigateSafe
import extensions.observeEvent
import extensions.parseColor

class LoginActivity : BaseLoginActivity() {

    private val viewModel: LoginViewModel by viewModels()

    /**
     * Set in createView; setupViews reads it, so reading it before createView runs throws for an
     * uninitialized lateinit.
     */
    private lateinit var binder: ActivityLoginBinding

    /**
     * Acts only when the result carries "successful-login" true; any other result leaves the user
     * on the login screens.
     */
    private fun onEventPicked(bundle: Bundle) {
        if (bundle.getBoolean("successful-login", false)) {
            Intent(this, MainFragmentActivity::class.java).putExtras(intent).let {
                // Clearing the task removes this activity from the back stack, so pressing back in
                // the main screen cannot return to login.
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(it)
            }
            finish()
        }
    }

    private fun hideKeyboardOnClick() {
        binder.root.hideKeyboard()
    }

    /**
     * A null state, or any state other than IDLE or LOADING, leaves the loading indicator as it
     * is.
     */
    private fun handleLoadState(state: LoginViewModel.LoginState?) {
        when (state) {
            LoginViewModel.LoginState.IDLE -> hideLoading()
            LoginViewModel.LoginState.LOADING -> {
                showLoading()
            }
            else -> {}
        }
    }

    private fun navigateToMain() {
        Intent(this, MainFragmentActivity::class.java).putExtras(intent).let {
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(it)
        }
        finish()
    }

    // Shows the message for a while; tapping it opens the link in a custom tab.
    private fun showMessage(item: Pair<String, String>) {
        binder.messageText.text = item.first
        CustomTabsIntent.Builder().build().let { customTabsIntent ->
            binder.messageView.showTemporarily(lifecycleScope, 5000L) {
                customTabsIntent.launchUrl(this, Uri.parse(item.second))
            }
        }
    }

    override fun createView(): View {
        binder = ActivityLoginBinding.inflate(layoutInflater)
        // Tint the status bar with the event's branding color, if any.
        window.applyStatusBarColor(parseColor(viewModel.event.value?.branding?.statusBarColor))

        return binder.root
    }

    override fun setupViews() {
        setupNavHost()

        binder.backgroundView.setOnClickListener {
            hideKeyboardOnClick()
        }

        App.instance.typeface.let { typeface ->
            applyTypeface(typeface, binder.messageText)
        }

        viewModel.loadingState.observe(this) {
            handleLoadState(it)
        }
        viewModel.loginCompleted.observeEvent(this) {
            navigateToMain()
        }

        viewModel.linkMessage.observeEvent(this) {
            showMessage(it)
        }
    }

    private fun setupNavHost() {
        val navController = (supportFragmentManager.findFragmentById(R.id.navHostLogin) as NavHostFragment)
            .findNavController()
        val navGraph =
            navController.navInflater.inflate(R.navigation.navigation_login)

        // SSO, SSO_PASS and REGULAR all start at loginFragment; any login method not listed keeps
        // the graph that onCreate set.
        when (viewModel.loginMethod) {
            LauncherViewModel.LoginMethod.SSO,
            LauncherViewModel.LoginMethod.SSO_PASS,
            LauncherViewModel.LoginMethod.REGULAR -> {
                navGraph.setStartDestination(R.id.loginFragment)

                navController.graph = navGraph
            }

            LauncherViewModel.LoginMethod.UNKNOWN -> {
                // Cancels so the caller receives RESULT_CANCELED instead of a login result.
                setResult(Activity.RESULT_CANCELED)
                finish()
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The listener is tied to this activity's lifecycle and receives results posted under the
        // "event-picker" key.
        supportFragmentManager.setFragmentResultListener(
            "event-picker",
            this,
        ) { _, bundle ->
            onEventPicked(bundle)
        }

        val startEventPicker: Boolean = intent.getBooleanExtra(
            "start-event-picker",
            false,
        )

        val navController = supportFragmentManager.findFragmentById(R.id.navHostLogin)
            .let { (it as NavHostFragment).navController }

        // A graph must be set before navigateSafe can navigate to the event picker below.
        navController.setGraph(R.navigation.navigation_login)

        if (startEventPicker) {
            // Runs only when the launching intent's "start-event-picker" extra is true; it
            // defaults to false.
            navController.navigateSafe(RegularLoginDestination.toEventPicker())
        }
    }
}
