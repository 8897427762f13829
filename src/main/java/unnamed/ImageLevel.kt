package unnamed

import android.widget.ImageView

/** The level of the ImageView's drawable, as a property (ImageView has setImageLevel but no getter). */
var ImageView.imageLevel: Int
    get() = drawable?.level ?: 0
    set(value) = setImageLevel(value)
