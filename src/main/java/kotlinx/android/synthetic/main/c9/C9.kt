package kotlinx.android.synthetic.main.c9

import android.support.v4.app.Fragment
import android.widget.LinearLayout
import com.valrelix.sz.R

// Stands in for the Kotlin Android Extensions accessors of layout c9.
val Fragment.llExpert: LinearLayout get() = view!!.findViewById(R.id.llExpert)
