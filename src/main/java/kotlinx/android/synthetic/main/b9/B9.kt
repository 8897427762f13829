/*
 * Typed view lookups for a fragment showing layout b9. Every read searches the fragment's current
 * view tree by id again, so nothing is cached and nothing goes stale after the view is recreated.
 */
package kotlinx.android.synthetic.main.b9

import android.support.v4.app.Fragment
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.valrelix.sz.R

// Stands in for the Kotlin Android Extensions accessors of layout b9.
val Fragment.btnAction: Button get() = view!!.findViewById(R.id.btnAction)
val Fragment.btnAdd: Button get() = view!!.findViewById(R.id.btnAdd)
val Fragment.etRemark: EditText get() = view!!.findViewById(R.id.etRemark)
/**
 * Reading any of these before onCreateView has returned a view, or after onDestroyView, throws at
 * view!!.
 */
val Fragment.llDay: LinearLayout get() = view!!.findViewById(R.id.llDay)
val Fragment.tvDate: TextView get() = view!!.findViewById(R.id.tvDate)
val Fragment.tvDay: TextView get() = view!!.findViewById(R.id.tvDay)
val Fragment.tvInfo: TextView get() = view!!.findViewById(R.id.tvInfo)
val Fragment.tvPrice: TextView get() = view!!.findViewById(R.id.tvPrice)
val Fragment.tvTitle: TextView get() = view!!.findViewById(R.id.tvTitle)
