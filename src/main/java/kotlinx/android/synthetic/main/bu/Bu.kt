/*
 * Typed view lookups for layout bu, read from a fragment. Each getter searches the fragment's
 * current root view by id on every access and returns the match cast to the declared widget type,
 * so nothing is held between reads.
 */
package kotlinx.android.synthetic.main.bu

import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.valrelix.sz.R

// Stands in for the Kotlin Android Extensions accessors of layout bu.
val Fragment.ivCuiRuThumb: ImageView get() = view!!.findViewById(R.id.ivCuiRuThumb)
/**
 * Reads throw at view!! when the fragment has no view, which is the case before onCreateView
 * returns and after onDestroyView.
 */
val Fragment.ivYuYingThumb: ImageView get() = view!!.findViewById(R.id.ivYuYingThumb)
val Fragment.ivYueSaoThumb: ImageView get() = view!!.findViewById(R.id.ivYueSaoThumb)
val Fragment.llAction: LinearLayout get() = view!!.findViewById(R.id.llAction)
val Fragment.llActivity: LinearLayout get() = view!!.findViewById(R.id.llActivity)
val Fragment.llAudition: LinearLayout get() = view!!.findViewById(R.id.llAudition)
val Fragment.llCategory: LinearLayout get() = view!!.findViewById(R.id.llCategory)
val Fragment.llCuiRuTab: LinearLayout get() = view!!.findViewById(R.id.llCuiRuTab)
val Fragment.llPredictDay: LinearLayout get() = view!!.findViewById(R.id.llPredictDay)
val Fragment.llQuestion: LinearLayout get() = view!!.findViewById(R.id.llQuestion)
val Fragment.llQuestionAction: LinearLayout get() = view!!.findViewById(R.id.llQuestionAction)
val Fragment.llVideo: LinearLayout get() = view!!.findViewById(R.id.llVideo)
val Fragment.llYuYing: LinearLayout get() = view!!.findViewById(R.id.llYuYing)
val Fragment.llYuYingTab: LinearLayout get() = view!!.findViewById(R.id.llYuYingTab)
val Fragment.llYueSao: LinearLayout get() = view!!.findViewById(R.id.llYueSao)
val Fragment.llYueSaoShort: LinearLayout get() = view!!.findViewById(R.id.llYueSaoShort)
/**
 * findViewById returns the first view with this id in the tree. If the id also appears inside an
 * included or nested layout, whichever comes first in the search is returned.
 */
val Fragment.srl: SwipeRefreshLayout get() = view!!.findViewById(R.id.srl)
val Fragment.tvCuiRuPrice: TextView get() = view!!.findViewById(R.id.tvCuiRuPrice)
val Fragment.tvCuiRuTitleBig: TextView get() = view!!.findViewById(R.id.tvCuiRuTitleBig)
val Fragment.tvTitleBig: TextView get() = view!!.findViewById(R.id.tvTitleBig)
val Fragment.tvYuYingPrice: TextView get() = view!!.findViewById(R.id.tvYuYingPrice)
val Fragment.tvYuYingTitleBig: TextView get() = view!!.findViewById(R.id.tvYuYingTitleBig)
val Fragment.tvYueSaoDesp: TextView get() = view!!.findViewById(R.id.tvYueSaoDesp)
val Fragment.tvYueSaoPrice: TextView get() = view!!.findViewById(R.id.tvYueSaoPrice)
/**
 * The id must exist in the inflated layout; otherwise findViewById finds nothing and returns null.
 */
val Fragment.tvYueSaoTitle: TextView get() = view!!.findViewById(R.id.tvYueSaoTitle)
