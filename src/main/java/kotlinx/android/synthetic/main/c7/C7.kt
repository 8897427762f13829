/*
 * Typed view lookups for layout c7, used by a fragment. Each getter finds its view by id in the
 * fragment's current root view on each read, with no caching.
 */
package kotlinx.android.synthetic.main.c7

import android.support.v4.app.Fragment
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.garravio.ui.widgets.MRadioGroup
import com.valrelix.sz.R

// Stands in for the Kotlin Android Extensions accessors of layout c7.
val Fragment.btnAction: Button get() = view!!.findViewById(R.id.btnAction)
val Fragment.ivTag1: ImageView get() = view!!.findViewById(R.id.ivTag1)
val Fragment.ivTag2: ImageView get() = view!!.findViewById(R.id.ivTag2)
val Fragment.ivTag3: ImageView get() = view!!.findViewById(R.id.ivTag3)
/**
 * The found view is cast to MRadioGroup; a view of another class under this id throws
 * ClassCastException.
 */
val Fragment.mrgPayChannel: MRadioGroup get() = view!!.findViewById(R.id.mrgPayChannel)
val Fragment.tvChargeFee: TextView get() = view!!.findViewById(R.id.tvChargeFee)
val Fragment.tvChargeInsurance: TextView get() = view!!.findViewById(R.id.tvChargeInsurance)
val Fragment.tvCoupon: TextView get() = view!!.findViewById(R.id.tvCoupon)
val Fragment.tvPrice: TextView get() = view!!.findViewById(R.id.tvPrice)
val Fragment.tvUnpaid: TextView get() = view!!.findViewById(R.id.tvUnpaid)
