// Stand-in for Anko 0.9 (org.jetbrains.anko:anko-support-v4) SupportIntents: Fragment.startActivity.
@file:JvmName("SupportIntentsKt")
package org.jetbrains.anko.support.v4

import android.app.Activity
import android.support.v4.app.Fragment
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) {
    AnkoInternals.internalStartActivity(activity, T::class.java, params)
}
