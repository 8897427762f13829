package kotlinx.android.synthetic.main.ck

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import com.valrelix.sz.R
import com.viewpagerindicator.CirclePageIndicator

// Stands in for the Kotlin Android Extensions accessors of layout ck.
val Fragment.circlePageIndicator: CirclePageIndicator get() = view!!.findViewById(R.id.circlePageIndicator)
/**
 * vp shares R.id.vp with layout bx, so either package finds it in whichever layout is inflated.
 */
val Fragment.vp: ViewPager get() = view!!.findViewById(R.id.vp)
