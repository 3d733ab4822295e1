/*
 * Login screen state, seeded from saved-state extras and exposed as LiveData for the activity to
 * watch.
 */
package com.zenredor.ui.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.zenredor.ui.launcher.LauncherViewModel.LoginMethod
import java.io.Serializable

class LoginViewModel(extras: SavedStateHandle) : ViewModel() {

    enum class LoginState { IDLE, LOADING }

    class Branding(val statusBarColor: String?) : Serializable

    class Event(val branding: Branding?) : Serializable

    /**
     * A missing "login-method" extra falls back to REGULAR.
     */
    val loginMethod = extras["login-method"] ?: LoginMethod.REGULAR

    /**
     * Backed by the saved-state handle, so an event set here survives recreation.
     */
    val event = extras.getLiveData<Event>("event")

    val loadingState = MutableLiveData(LoginState.IDLE)

    val loginCompleted = MutableLiveData<Unit?>()

    /**
     * Holds the text to show and the link it opens, as the test exercises.
     */
    val linkMessage = MutableLiveData<Pair<String, String>?>()
}
