package kotlinx.android.synthetic.main.bx

import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import com.valrelix.sz.R

// Stands in for the Kotlin Android Extensions accessors of layout bx.
val Fragment.tabLayout: TabLayout get() = view!!.findViewById(R.id.tabLayout)
/**
 * Only valid while the fragment's view exists, because view!! throws otherwise.
 */
val Fragment.vp: ViewPager get() = view!!.findViewById(R.id.vp)
