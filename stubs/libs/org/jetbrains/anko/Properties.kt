// Stand-in for Anko 0.9 (org.jetbrains.anko:anko-sdk15) Sdk15Properties: write-only view properties.
@file:JvmName("Sdk15PropertiesKt")
package org.jetbrains.anko

import android.view.View
import android.widget.ImageView
import android.widget.TextView

var View.backgroundColor: Int
    get() = throw AnkoException("'backgroundColor' property does not have a getter")
    set(v) = setBackgroundColor(v)

var View.backgroundResource: Int
    get() = throw AnkoException("'backgroundResource' property does not have a getter")
    set(v) = setBackgroundResource(v)

var TextView.textColor: Int
    get() = throw AnkoException("'textColor' property does not have a getter")
    set(v) = setTextColor(v)

var ImageView.imageResource: Int
    get() = throw AnkoException("'imageResource' property does not have a getter")
    set(v) = setImageResource(v)
