/*
 * Typed view lookups for a fragment; each finds its view by id in the fragment's current root view
 * on every read, with no caching. The set matches bk's accessors, except that bk also has tag
 * images, fee and insurance texts and a total price, while this one adds tvService. R.id values
 * are shared across layouts, so each property here looks up the same id as the same-named one in
 * bk.
 */
package kotlinx.android.synthetic.main.fragment_confirm_order

import android.support.v4.app.Fragment
import android.support.v4.widget.NestedScrollView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.garravio.ui.widgets.MRadioGroup
import com.valrelix.sz.R

// Stands in for the Kotlin Android Extensions accessors of fragment_confirm_order: ConfirmOrderFragment
// inflates R.layout.bi, which holds these views.
val Fragment.avatar: SimpleDraweeView get() = view!!.findViewById(R.id.avatar)
/**
 * Reads throw at view!! before onCreateView returns a view or after onDestroyView.
 */
val Fragment.btnAction: Button get() = view!!.findViewById(R.id.btnAction)
val Fragment.cb: CheckBox get() = view!!.findViewById(R.id.cb)
val Fragment.etAddress: EditText get() = view!!.findViewById(R.id.etAddress)
val Fragment.etContact: EditText get() = view!!.findViewById(R.id.etContact)
val Fragment.etPhone: EditText get() = view!!.findViewById(R.id.etPhone)
val Fragment.etRemark: EditText get() = view!!.findViewById(R.id.etRemark)
val Fragment.ivAuth: ImageView get() = view!!.findViewById(R.id.ivAuth)
val Fragment.ivLevel: ImageView get() = view!!.findViewById(R.id.ivLevel)
val Fragment.ivLevelName: ImageView get() = view!!.findViewById(R.id.ivLevelName)
val Fragment.llArea: LinearLayout get() = view!!.findViewById(R.id.llArea)
val Fragment.llDate: LinearLayout get() = view!!.findViewById(R.id.llDate)
val Fragment.llServiceDay: LinearLayout get() = view!!.findViewById(R.id.llServiceDay)
val Fragment.mrgNum: MRadioGroup get() = view!!.findViewById(R.id.mrgNum)
/**
 * Holding the returned scroll view across a view recreation keeps the old instance; reading the
 * property again returns the current one.
 */
val Fragment.nsv: NestedScrollView get() = view!!.findViewById(R.id.nsv)
val Fragment.tvArea: TextView get() = view!!.findViewById(R.id.tvArea)
val Fragment.tvContract: TextView get() = view!!.findViewById(R.id.tvContract)
val Fragment.tvDate: TextView get() = view!!.findViewById(R.id.tvDate)
val Fragment.tvName: TextView get() = view!!.findViewById(R.id.tvName)
val Fragment.tvNum: TextView get() = view!!.findViewById(R.id.tvNum)
val Fragment.tvPrice: TextView get() = view!!.findViewById(R.id.tvPrice)
/**
 * An id missing from the inflated layout gives null from findViewById.
 */
val Fragment.tvService: TextView get() = view!!.findViewById(R.id.tvService)
val Fragment.tvServiceDay: TextView get() = view!!.findViewById(R.id.tvServiceDay)
/**
 * tvTitle looks up the same id here as in the other layout packages, so whichever package is
 * imported reaches the same view in a given tree.
 */
val Fragment.tvTitle: TextView get() = view!!.findViewById(R.id.tvTitle)
