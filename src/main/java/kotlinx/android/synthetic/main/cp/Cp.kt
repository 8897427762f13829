/*
 * Typed view lookups for layout cp from a fragment. Each getter runs findViewById on the
 * fragment's current root view every time it is read and casts the match to its declared widget
 * class. Repeated reads repeat the search, and a saved result goes stale once the fragment's view
 * is recreated.
 */
package kotlinx.android.synthetic.main.cp

import android.support.v4.app.Fragment
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.Space
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.garravio.base.ui.widgets.DivideLayout
import com.garravio.base.ui.widgets.PercentageView
import com.garravio.base.ui.widgets.TagLayout
import com.valrelix.sz.R

// Stands in for the Kotlin Android Extensions accessors of layout cp.
val Fragment.btnSub: Button get() = view!!.findViewById(R.id.btnSub)
val Fragment.contentView: LinearLayout get() = view!!.findViewById(R.id.contentView)
val Fragment.dividerLayout: DivideLayout get() = view!!.findViewById(R.id.dividerLayout)
val Fragment.ivAuth: ImageView get() = view!!.findViewById(R.id.ivAuth)
val Fragment.ivLevelName: ImageView get() = view!!.findViewById(R.id.ivLevelName)
val Fragment.llImage: LinearLayout get() = view!!.findViewById(R.id.llImage)
val Fragment.llInfo: LinearLayout get() = view!!.findViewById(R.id.llInfo)
val Fragment.llSchedule: LinearLayout get() = view!!.findViewById(R.id.llSchedule)
val Fragment.llService: LinearLayout get() = view!!.findViewById(R.id.llService)
/**
 * mrbFav is typed CheckBox, the class findViewById casts to; a view of another class under this id
 * throws ClassCastException.
 */
val Fragment.mrbFav: CheckBox get() = view!!.findViewById(R.id.mrbFav)
/**
 * radarChart is declared as PercentageView, and the cast follows that declared type whatever the
 * name says.
 */
val Fragment.radarChart: PercentageView get() = view!!.findViewById(R.id.radarChart)
val Fragment.rbScore: RatingBar get() = view!!.findViewById(R.id.rbScore)
val Fragment.sdv: SimpleDraweeView get() = view!!.findViewById(R.id.sdv)
/**
 * The Space is found like any other view; view!! throws when the fragment has no view, that is
 * before onCreateView returns one or after onDestroyView.
 */
val Fragment.spaceShowImage: Space get() = view!!.findViewById(R.id.spaceShowImage)
val Fragment.tagCard: TagLayout get() = view!!.findViewById(R.id.tagCard)
val Fragment.tagLabel: TagLayout get() = view!!.findViewById(R.id.tagLabel)
val Fragment.tvComment: TextView get() = view!!.findViewById(R.id.tvComment)
val Fragment.tvCourse: TextView get() = view!!.findViewById(R.id.tvCourse)
val Fragment.tvExp: TextView get() = view!!.findViewById(R.id.tvExp)
val Fragment.tvName: TextView get() = view!!.findViewById(R.id.tvName)
val Fragment.tvNum: TextView get() = view!!.findViewById(R.id.tvNum)
val Fragment.tvPrice: TextView get() = view!!.findViewById(R.id.tvPrice)
val Fragment.tvProvinceAndAge: TextView get() = view!!.findViewById(R.id.tvProvinceAndAge)
val Fragment.tvSchedule: TextView get() = view!!.findViewById(R.id.tvSchedule)
val Fragment.tvScore: TextView get() = view!!.findViewById(R.id.tvScore)
val Fragment.tvService: TextView get() = view!!.findViewById(R.id.tvService)
/**
 * An id absent from the inflated layout makes findViewById return null.
 */
val Fragment.tvYear: TextView get() = view!!.findViewById(R.id.tvYear)
