// Stand-in for Anko 0.9 (org.jetbrains.anko:anko-sdk15) Sdk15Services: Context.layoutInflater.
@file:JvmName("Sdk15ServicesKt")
package org.jetbrains.anko

import android.content.Context
import android.view.LayoutInflater

val Context.layoutInflater: LayoutInflater
    get() = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
