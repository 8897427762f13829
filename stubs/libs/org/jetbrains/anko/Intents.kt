// Stand-in for Anko 0.9 (org.jetbrains.anko:anko-common) Intents.kt: Context.startActivity.
@file:JvmName("IntentsKt")
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    AnkoInternals.internalStartActivity(this, T::class.java, params)
}
