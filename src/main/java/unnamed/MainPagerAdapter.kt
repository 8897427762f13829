/*
 * Supplies the four main tabs: their icons, titles and fragments, which are created on first
 * request and reused afterwards. The order of tabIcons fixes the tab indices, which match the
 * companion's constants and the main_tab_title string array. Fragments are kept in fragmentCache
 * for the life of the adapter, so each tab keeps one instance.
 */
package unnamed

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import com.valrelix.sz.R
import com.valrelix.sz.ui.IndexFragment
import com.valrelix.sz.ui.mine.OwnerFragment
import com.valrelix.sz.ui.order.OrderListFragment
import com.valrelix.sz.ui.yuesao.KnowListFragment
import com.garravio.base.ui.widgets.MainTabView

class MainPagerAdapter(private val mFragmentManager: FragmentManager) : FragmentSwitcher(mFragmentManager), MainTabView.TabProvider {

    private val containerId = R.id.fragment_container

    private val fragmentCache = HashMap<String, Fragment>()

    /**
     * The icon count sets getCount, and the icon order fixes each tab's index.
     */
    private val tabIcons = intArrayOf(R.drawable.tab_index,R.drawable.tab_know,R.drawable.tab_order,R.drawable.tab_owner)

    override fun getCount(): Int{
        return tabIcons.size
    }
    override fun <T : Fragment> getFragment(position: Int): T {
        // Cached by position as a string key, so a second request for a tab returns the same
        // instance.
        var fragment = fragmentCache["$position"]

        if (fragment == null) {
            when {
                position == homeTab -> {
                    fragment = IndexFragment()
                }
                position == knowTab -> fragment = KnowListFragment()
                position == orderTab -> fragment = OrderListFragment()
                position == ownerTab -> fragment = OwnerFragment()
            }
            // A position outside 0 to 3 leaves fragment null, and the !! throws here.
            fragmentCache["$position"] = fragment!!

        }
        // The cast is unchecked, so a caller asking for the wrong fragment type fails only where
        // the result is used.
        @Suppress("UNCHECKED_CAST")
        return fragment as T
    }
    override fun getTabTitle(context: Context, position: Int): CharSequence {
        // The title array must hold at least one entry per tab, in tab order.
        return context.resources.getStringArray(R.array.main_tab_title)[position]
    }

    override fun getTabIconRes(position: Int): Int {
        return tabIcons[position]
    }

    companion object TabCompanion {
        /**
         * Tab indices match positions in tabIcons; only the home, order and owner indices have
         * getters.
         */
        private val homeTab = 0
        private var knowTab = 1
        private var orderTab = 2
        private var ownerTab = 3

        fun getHomeTab(): Int {
            return homeTab
        }

        fun getOrderTab(): Int {
            return orderTab
        }

        fun getOwnerTab(): Int {
            return ownerTab
        }
    }
}
