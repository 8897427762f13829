// Stand-in for Anko 0.9 (org.jetbrains.anko:anko-support-v4) SupportContextUtils: Fragment.act, Fragment.ctx, withArguments.
@file:JvmName("SupportContextUtilsKt")
package org.jetbrains.anko.support.v4

import android.app.Activity
import android.content.Context
import android.support.v4.app.Fragment
import org.jetbrains.anko.bundleOf

val Fragment.act: Activity
    get() = activity

val Fragment.ctx: Context
    get() = activity

fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any?>): T {
    arguments = bundleOf(*params)
    return this
}

fun Fragment.toast(message: CharSequence) = android.widget.Toast.makeText(activity, message, android.widget.Toast.LENGTH_SHORT).show()
