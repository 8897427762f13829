// Stand-in for Anko 0.9 (org.jetbrains.anko:anko-common) Dimensions.kt: dip and dimen.
@file:JvmName("DimensionsKt")
package org.jetbrains.anko

import android.content.Context

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun Context.dimen(resource: Int): Int = resources.getDimensionPixelSize(resource)
