/*
 * Typed view lookups for layout co from a fragment. Every read runs findViewById on the fragment's
 * current view, so reads before the view exists or after it is destroyed throw at view!!.
 */
package kotlinx.android.synthetic.main.co

import android.support.v4.app.Fragment
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.garravio.ui.widgets.MRadioGroup
import com.valrelix.sz.R

// Stands in for the Kotlin Android Extensions accessors of layout co.
val Fragment.btnCancel: Button get() = view!!.findViewById(R.id.btnCancel)
val Fragment.btnSub: Button get() = view!!.findViewById(R.id.btnSub)
val Fragment.llDate: LinearLayout get() = view!!.findViewById(R.id.llDate)
val Fragment.llProvince: LinearLayout get() = view!!.findViewById(R.id.llProvince)
val Fragment.mrgAge: MRadioGroup get() = view!!.findViewById(R.id.mrgAge)
/**
 * Each radio group has its own id; a view of another class under one of them throws
 * ClassCastException on read.
 */
val Fragment.mrgLevel1: MRadioGroup get() = view!!.findViewById(R.id.mrgLevel1)
val Fragment.mrgLevel2: MRadioGroup get() = view!!.findViewById(R.id.mrgLevel2)
val Fragment.tvDate: TextView get() = view!!.findViewById(R.id.tvDate)
val Fragment.tvProvince: TextView get() = view!!.findViewById(R.id.tvProvince)
