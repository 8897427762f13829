/*
 * Typed view lookups for layout confirm_short_order from a fragment. Each getter searches the
 * fragment's current root view by id on every read and casts the match to its declared type,
 * holding nothing between reads.
 */
package kotlinx.android.synthetic.main.confirm_short_order

import android.support.v4.app.Fragment
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.garravio.ui.widgets.MRadioGroup
import com.valrelix.sz.R

// Stands in for the Kotlin Android Extensions accessors of layout confirm_short_order.
val Fragment.btnAction: Button get() = view!!.findViewById(R.id.btnAction)
val Fragment.etAddress: EditText get() = view!!.findViewById(R.id.etAddress)
val Fragment.etContact: EditText get() = view!!.findViewById(R.id.etContact)
val Fragment.etPhone: EditText get() = view!!.findViewById(R.id.etPhone)
val Fragment.etRemark: EditText get() = view!!.findViewById(R.id.etRemark)
val Fragment.llArea: LinearLayout get() = view!!.findViewById(R.id.llArea)
val Fragment.llDate: LinearLayout get() = view!!.findViewById(R.id.llDate)
val Fragment.llServiceDay: LinearLayout get() = view!!.findViewById(R.id.llServiceDay)
/**
 * Reading this before the fragment has a view, or after that view is destroyed, throws at view!!;
 * an id missing from the inflated layout gives null from findViewById.
 */
val Fragment.mrgNum: MRadioGroup get() = view!!.findViewById(R.id.mrgNum)
val Fragment.tvArea: TextView get() = view!!.findViewById(R.id.tvArea)
val Fragment.tvDate: TextView get() = view!!.findViewById(R.id.tvDate)
val Fragment.tvPrice: TextView get() = view!!.findViewById(R.id.tvPrice)
val Fragment.tvServiceDay: TextView get() = view!!.findViewById(R.id.tvServiceDay)
val Fragment.tvTitle: TextView get() = view!!.findViewById(R.id.tvTitle)
