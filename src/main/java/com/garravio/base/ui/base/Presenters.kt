package com.garravio.base.ui.base

import android.support.v4.app.Fragment

/**
 * The screen's presenter: the one already added under its class name, or a new one (given the
 * screen's arguments) added without a view. Read on first use, as the screens' own lazy blocks do.
 */
inline fun <reified P : Fragment> BaseFragment.mvpPresenter(): Lazy<P> = lazy {
    // As in getPresenter, the canonical name is both the tag and the class that
    // Fragment.instantiate loads.
    val tag = P::class.java.canonicalName
    val found = fm.findFragmentByTag(tag)
    if (found == null || found.isDetached) {
        (Fragment.instantiate(context, tag, null) as P).also {
            it.arguments = arguments
            // The commit is queued, not run at once; until it runs, findFragmentByTag cannot see
            // this presenter.
            fm.beginTransaction().add(0, it, tag).commitAllowingStateLoss()
        }
    } else {
        found as P
    }
}

/** A fragment the screen's layout holds (a <fragment> tag), found by its id. */
inline fun <reified F : Fragment> BaseFragment.findFragmentById(id: Int): F? = fm.findFragmentById(id) as? F
