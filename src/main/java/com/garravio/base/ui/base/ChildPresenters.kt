package com.garravio.base.ui.base

import android.support.v4.app.Fragment

/**
 * A screen's presenter: a headless child fragment found by its class name. A live one is reused;
 * otherwise a new one is added (container 0) with the screen's arguments.
 */
fun <P : Fragment> BaseFragment.getPresenter(type: () -> Class<P>): P {
    // The canonical name is both the fragment tag and the class to instantiate, so every call for
    // one presenter type looks up the same fragment.
    val tag = type().canonicalName
    val found = fm.findFragmentByTag(tag)
    @Suppress("UNCHECKED_CAST")
    if (found != null && !found.isDetached) {
        return found as P
    }
    @Suppress("UNCHECKED_CAST")
    val presenter = Fragment.instantiate(context, tag, null) as P
    presenter.arguments = arguments
    // Container 0 gives the presenter no view. The add runs later, so a second call before then
    // finds nothing and adds another.
    fm.beginTransaction().add(0, presenter, tag).commitAllowingStateLoss()
    return presenter
}

inline fun <reified P : Fragment> BaseFragment.getPresenter(): P = getPresenter { P::class.java }

inline fun <reified P : Fragment> BaseFragment.getChildPresenter(): P = getPresenter<P>()
