package unnamed

import android.support.v4.app.Fragment

/**
 * Runs task when logged in; otherwise queues it for after the login that LoginGuard opens.
 */
fun Fragment.checkLogin(task: () -> Unit) = LoginGuard.runIfLoggedIn(this, task)

/**
 * Runs isLogin when logged in; otherwise queues byLogin for after the login.
 */
fun Fragment.checkLogin(isLogin: () -> Unit, byLogin: () -> Unit) = LoginGuard.runIfLoggedInOrElse(this, isLogin, byLogin)
