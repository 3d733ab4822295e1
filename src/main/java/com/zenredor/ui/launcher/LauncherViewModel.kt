/*
 * Only declares the login methods a launch can ask for.
 */
package com.zenredor.ui.launcher

class LauncherViewModel {
    enum class LoginMethod { SSO, SSO_PASS, REGULAR, UNKNOWN }
}
