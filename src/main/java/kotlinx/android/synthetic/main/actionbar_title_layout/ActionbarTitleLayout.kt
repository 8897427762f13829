package kotlinx.android.synthetic.main.actionbar_title_layout

import android.support.v4.app.Fragment
import android.widget.ImageView
import android.widget.TextView
import com.valrelix.sz.R

// Stands in for the Kotlin Android Extensions accessors of layout actionbar_title_layout.
val Fragment.ivBack: ImageView get() = view!!.findViewById(R.id.ivBack)
/**
 * view!! throws NullPointerException when the fragment has no view, before onCreateView returns or
 * after onDestroyView.
 */
val Fragment.ivFinish: ImageView get() = view!!.findViewById(R.id.ivFinish)
val Fragment.tvTitle: TextView get() = view!!.findViewById(R.id.tvTitle)
