/*
 * Shows a vertical list of water entries for an order. A headless presenter fragment is found or
 * created on first access to presenter, and loaded rows come back through onItemsLoaded. Each
 * entry is inflated from a row layout, filled with its title and detail, and appended to the root
 * LinearLayout.
 */
package com.valrelix.sz.ui.order

import android.support.v4.app.Fragment
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.valrelix.sz.R
import com.garravio.base.ui.base.BaseFragment
import org.jetbrains.anko.internals.AnkoInternals
import unnamed.ItemListListener
import unnamed.OrderWaterResponse
import unnamed.add
import org.jetbrains.anko.support.v4.ctx as hostContext
import org.jetbrains.anko.layoutInflater as inflater

class OrderWaterFragment : BaseFragment(), ItemListListener {
    /**
     * Reuses a presenter already registered under its class name, so one that survived recreation
     * is kept. Otherwise a new one with this fragment's arguments is added without a container (id
     * 0).
     */
    private val presenter: OrderWaterPresenter by lazy {
        val canonicalName = OrderWaterPresenter::class.java.canonicalName
        var fragment = fm.findFragmentByTag(canonicalName)
        if (null == fragment || fragment.isDetached) {
            fragment = Fragment.instantiate(context, canonicalName)
            fragment.arguments = arguments
            fm.beginTransaction()
                .add(0, fragment, canonicalName)
                .commitAllowingStateLoss()
        }
        fragment as OrderWaterPresenter
    }

    override fun createPlaceholderView(): View {
        val context = hostContext
        // The root must be a LinearLayout because onItemsLoaded casts rootView to one.
        val view = LinearLayout(AnkoInternals.wrapContextIfNeeded(context, 0)).apply { orientation = LinearLayout.VERTICAL }
        AnkoInternals.addView(context, view)
        return view
    }

    override fun initView(view: View) {
        // Reading the lazy property is what creates and attaches the presenter.
        presenter
    }

    override fun onItemsLoaded(items: List<OrderWaterResponse.WaterItem>) {
        (rootView as LinearLayout).run {
            items.forEach {
                val context = hostContext
                (AnkoInternals.wrapContextIfNeeded(context, 0).inflater.inflate(R.layout.dd, null) as ViewGroup)
                    .apply {
                        (findViewById(R.id.e2) as TextView).text = it.title
                        (findViewById(R.id.ed) as TextView).text = it.detail
                        AnkoInternals.addView(context, this)
                    }
                    .add(this)
            }
        }
    }
}
