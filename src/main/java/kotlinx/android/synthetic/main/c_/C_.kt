/*
 * Typed view lookups for layout c_ from a fragment. Each read searches the fragment's current root
 * view by id and needs that view to exist, or view!! throws.
 */
package kotlinx.android.synthetic.main.c_

import android.support.v4.app.Fragment
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.valrelix.sz.R

// Stands in for the Kotlin Android Extensions accessors of layout c_.
val Fragment.btnSub: Button get() = view!!.findViewById(R.id.btnSub)
val Fragment.etContact: EditText get() = view!!.findViewById(R.id.etContact)
val Fragment.etPhone: EditText get() = view!!.findViewById(R.id.etPhone)
val Fragment.etRemark: EditText get() = view!!.findViewById(R.id.etRemark)
/**
 * llDate and tvDate are separate ids, so each is looked up on its own read.
 */
val Fragment.llDate: LinearLayout get() = view!!.findViewById(R.id.llDate)
val Fragment.tvDate: TextView get() = view!!.findViewById(R.id.tvDate)
val Fragment.tvTitle: TextView get() = view!!.findViewById(R.id.tvTitle)
