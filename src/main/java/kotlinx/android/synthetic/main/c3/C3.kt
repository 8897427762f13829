/*
 * Typed view lookups for layout c3 from a fragment. Each property searches the fragment's current
 * root view by id every time it is read and casts the result to its declared type. The getters
 * share no state, so they may be read in any order while the view exists.
 */
package kotlinx.android.synthetic.main.c3

import android.support.v4.app.Fragment
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.valrelix.sz.R

// Stands in for the Kotlin Android Extensions accessors of layout c3.
val Fragment.btnAction: Button get() = view!!.findViewById(R.id.btnAction)
val Fragment.btnCancel: Button get() = view!!.findViewById(R.id.btnCancel)
val Fragment.btnComment: Button get() = view!!.findViewById(R.id.btnComment)
val Fragment.btnCustomerService: Button get() = view!!.findViewById(R.id.btnCustomerService)
/**
 * As with btnPay in c2, the view here is typed LinearLayout; the cast that findViewById makes
 * follows the declared type, not the name.
 */
val Fragment.btnPay: LinearLayout get() = view!!.findViewById(R.id.btnPay)
val Fragment.ivTag1: ImageView get() = view!!.findViewById(R.id.ivTag1)
val Fragment.ivTag2: ImageView get() = view!!.findViewById(R.id.ivTag2)
val Fragment.ivTag3: ImageView get() = view!!.findViewById(R.id.ivTag3)
val Fragment.llPaid: LinearLayout get() = view!!.findViewById(R.id.llPaid)
val Fragment.llService: LinearLayout get() = view!!.findViewById(R.id.llService)
val Fragment.llTimeLine: LinearLayout get() = view!!.findViewById(R.id.llTimeLine)
val Fragment.tvAddress: TextView get() = view!!.findViewById(R.id.tvAddress)
val Fragment.tvChargeFee: TextView get() = view!!.findViewById(R.id.tvChargeFee)
val Fragment.tvChargeInsurance: TextView get() = view!!.findViewById(R.id.tvChargeInsurance)
val Fragment.tvContact: TextView get() = view!!.findViewById(R.id.tvContact)
val Fragment.tvCoupon: TextView get() = view!!.findViewById(R.id.tvCoupon)
val Fragment.tvDate: TextView get() = view!!.findViewById(R.id.tvDate)
val Fragment.tvNum: TextView get() = view!!.findViewById(R.id.tvNum)
val Fragment.tvPaid: TextView get() = view!!.findViewById(R.id.tvPaid)
val Fragment.tvPhone: TextView get() = view!!.findViewById(R.id.tvPhone)
val Fragment.tvPrice: TextView get() = view!!.findViewById(R.id.tvPrice)
val Fragment.tvRemark: TextView get() = view!!.findViewById(R.id.tvRemark)
val Fragment.tvSn: TextView get() = view!!.findViewById(R.id.tvSn)
/**
 * view!! makes reads throw outside the window between onCreateView returning a view and
 * onDestroyView.
 */
val Fragment.tvTitle: TextView get() = view!!.findViewById(R.id.tvTitle)
