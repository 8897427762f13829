/*
 * Shows a paged list of orders, drawing each row with one of three view holders chosen by the
 * order's service_item (1, 3 or 2), and routes row taps to the matching detail screen. Each holder
 * fills its row in bindData and wires clicks in afterBind, capturing the order id as it binds.
 * Pay, comment and renewal actions open a SingleFragmentActivity; several go through
 * ActivityResultDispatcher, and any result data makes this fragment call finishWithResult. Cancel
 * requests go to an OrderListPresenter held as a separate fragment, which the lazy presenter
 * property looks up or attaches on first use.
 */
package com.valrelix.sz.ui.order

import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.valrelix.sz.R
import com.valrelix.sz.ui.pub.CustomerServiceActivity
import com.valrelix.sz.ui.pub.EmptyListFragment
import com.valrelix.sz.ui.yuesao.PayFragment
import com.valrelix.sz.ui.yuesao.PayYuYingFragment
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat
import unnamed.ActivityResultDispatcher
import org.jetbrains.anko.internals.AnkoInternals
import unnamed.AdapterDelegate
import unnamed.BaseViewHolder
import unnamed.CountdownTimer
import unnamed.ErrorAwareView
import unnamed.imageLevel
import org.jetbrains.anko.layoutInflater
import unnamed.LinearSpacingDecoration
import unnamed.OrderListResponse.ChargeExtra
import unnamed.OrderListResponse.OrderListItem
import unnamed.OrderStatusHelper
import unnamed.ViewUtils
import unnamed.finishWithResult
import unnamed.formatMoney
import unnamed.loadImage
import org.jetbrains.anko.dimen
import unnamed.setDebouncedClick
import org.jetbrains.anko.support.v4.withArguments as withArgs

/**
 * The base class drives paging and row recycling; this subclass supplies the presenter, the row
 * delegates, the spacing decoration and the item-click routing.
 */
class OrderListFragment : SingleTypePageListFragment<OrderListItem>() {

    /**
     * One listener instance is shared by the kd view of every row, whatever the holder type; it
     * starts CustomerServiceActivity with no extras.
     */
    internal val customerServiceListener = View.OnClickListener {
        AnkoInternals.internalStartActivity(
            activity,
            CustomerServiceActivity::class.java,
            emptyArray()
        )
    }

    /**
     * Row for orders whose service_item is 1, using layout dc, which YuyingOrderItem also uses.
     */
    class YuesaoOrderItem(private val fragment: OrderListFragment) :
        BaseViewHolder<OrderListItem>(R.layout.dc) {
        /**
         * The adapter asks each delegate in turn; only an OrderListItem with service_item 1
         * matches, so values other than 1, 2 or 3 match none of the three holders.
         */
        override fun isForViewType(item: Any): Boolean {
            return item is OrderListItem && item.info_order.service_item == 1
        }

        /**
         * Every branch below sets each view explicitly, because a recycled row still shows what
         * the previous order left behind.
         */
        override fun bindData(item: OrderListItem) {
            val caregiver = item.info_caregiver
            // A caregiver id of 0 means none is assigned: the avatar is loaded with an empty
            // string, the kj, iz and e1 views become invisible, and e2 shows the placeholder text
            // "待指派".
            if (caregiver.id == 0L) {
                findView<SimpleDraweeView>(R.id.e0).loadImage("")
                ViewUtils.invisible(findView<View>(R.id.kj))
                ViewUtils.invisible(findView<View>(R.id.iz))
                setText(R.id.e2, "待指派")
                ViewUtils.invisible(findImageView(R.id.e1))
            } else {
                findView<SimpleDraweeView>(R.id.e0).loadImage(
                    caregiver.icon
                )
                // kj and iz are made visible again here, since a row reused from an unassigned
                // order left them invisible, and both take the caregiver level as their drawable
                // level.
                ViewUtils.show(findView<ImageView>(R.id.kj)).imageLevel = caregiver.level
                ViewUtils.show(findView<ImageView>(R.id.iz)).imageLevel = caregiver.level
                setText(R.id.e2, caregiver.name)
                // A nonzero is_credit selects drawable f2; zero selects gw.
                ViewUtils.show(findImageView(R.id.e1)).setImageResource(
                    if (caregiver.is_credit != 0)
                        R.drawable.f2
                    else
                        R.drawable.gw
                )
            }

            setText(R.id.dg, item.info_product.name)
            // ISODateTimeFormat.date() prints only the date as yyyy-MM-dd, so the time of day in
            // schedule_date is left out.
            setText(
                R.id.g1,
                "预约时间：" + DateTime(item.info_order.schedule_date).toString(
                    ISODateTimeFormat.date()
                )
            )
            setText(
                R.id.ec,
                "全额：￥${item.info_order.total_money.formatMoney()}元"
            )

            // The running countdown is kept in the ic view's tag, so when a row is rebound the old
            // timer is stopped first; otherwise it would keep writing into a view that now belongs
            // to another order.
            val countdownTv = findView<View>(R.id.ic)
            val oldTimer = countdownTv.tag as? CountdownTimer
            oldTimer?.stop()
            // Hides the dx view, the df button and the countdown view together; it is used both
            // for process 8 and for any status other than 1 or 2.
            val fn1 = {
                ViewUtils.hide(findView<View>(R.id.dx))
                ViewUtils.hide(findView<View>(R.id.df))
                ViewUtils.hide(countdownTv)
            }
            // process 8 is checked before status, so it hides these controls whatever the status
            // is.
            if (item.info_order.process == 8) {
                fn1.invoke()
            } else {
                when (item.info_order.status) {
                    1 -> {
                        // Status 1 starts a new countdown from create_at.time and stores it in the
                        // tag, so the next bind of this row can stop it.
                        val timer =
                                CountdownTimer(item.info_order.create_at.time, countdownTv)
                        timer.start()
                        countdownTv.tag = timer
                        ViewUtils.show(countdownTv)
                        ViewUtils.show(findView<View>(R.id.dx))
                        ViewUtils.hide(findView<View>(R.id.df))
                    }
                    2 -> {
                        ViewUtils.hide(countdownTv)
                        ViewUtils.hide(findView<View>(R.id.dx))
                        // For status 2 the df button text becomes "支付尾款"; the click handler in
                        // afterBind reads this same text to decide what to do.
                        ViewUtils.show(setText(R.id.df, "支付尾款"))
                    }
                    else -> fn1.invoke()
                }
            }

            // ew is shown only when process is at least 3 and OrderStatusHelper does not report it
            // closed; for example process 2 hides it, and so does process 5 if 5 counts as closed.
            if (item.info_order.process >= 3) {
                if (!OrderStatusHelper.isClosedStatus(item.info_order.process)) {
                    ViewUtils.show(findView<View>(R.id.ew))
                } else {
                    ViewUtils.hide(findView<View>(R.id.ew))
                }
            } else {
                ViewUtils.hide(findView<View>(R.id.ew))
            }

            // ke is shown for any positive process that is not closed; afterBind still hides it
            // when no caregiver is assigned.
            if (item.info_order.process <= 0) {
                ViewUtils.hide(findView<View>(R.id.ke))
            } else {
                if (!OrderStatusHelper.isClosedStatus(item.info_order.process)) {
                    ViewUtils.show(findView<View>(R.id.ke))
                } else {
                    ViewUtils.hide(findView<View>(R.id.ke))
                }
            }

            OrderStatusHelper.bindStatus(
                findView<TextView>(R.id.hh),
                item.info_order.process
            )

            setText(
                R.id.hj,
                "￥${item.info_order.pay_money.formatMoney()}元"
            )

            // This must run after the status block, because bindChargeList decides whether to
            // reuse the df button by reading the visibility that block left.
            bindChargeList(item.charge_extra, item.info_order.process)
        }

        /**
         * Rebuilds the charge rows inside gh and may repurpose the df button for the extra charges
         * still unpaid.
         */
        private fun bindChargeList(chargeExtra: ChargeExtra?, process: Int) {
            val listGroup = findView<LinearLayout>(R.id.gh)
            // Clearing first keeps a recycled row from piling up charge rows from earlier orders.
            listGroup.removeAllViews()

            if (chargeExtra == null) {
                ViewUtils.hide(listGroup)
            } else {
                ViewUtils.show(listGroup)

                var hasPayVisible = false
                for (item in chargeExtra.data) {
                    val context = listGroup.context
                    // Each charge row is inflated from layout b6 with no parent, then attached to
                    // gh through ViewUtils.addView.
                    val view = AnkoInternals.wrapContextIfNeeded(context, 0).layoutInflater
                        .inflate(R.layout.b6, null) as LinearLayout
                    view.findViewById<TextView>(R.id.dc).text = item.title
                    view.findViewById<TextView>(R.id.ed).text = item.desc
                    view.findViewById<TextView>(R.id.ec).text = "￥${item.total_money.formatMoney()}"
                    // Status 3 gets drawable g_; any other status gets ga and marks that at least
                    // one charge still needs paying.
                    if (item.status == 3) {
                        view.findViewById<ImageView>(R.id.ee).setImageResource(R.drawable.g_)
                    } else {
                        view.findViewById<ImageView>(R.id.ee).setImageResource(R.drawable.ga)
                        hasPayVisible = true
                    }
                    AnkoInternals.addView(context, view)
                    ViewUtils.addView(view, listGroup)
                }

                // The button is changed only when it is GONE at this point, so status 2's "支付尾款"
                // wins over the extra charges. Example: charges with statuses 3 and 1, process 2
                // and a GONE button give the text "支付节日费用" and a visible button.
                val payView = findView<Button>(R.id.df)
                if (payView.visibility == View.GONE) {
                    if (hasPayVisible && (process == 2 || process == 3)) {
                        payView.text = "支付节日费用"
                        ViewUtils.show(payView)
                    }
                }
            }
        }

        /**
         * Clicks are set on every bind, so each lambda captures the id and item of the order now
         * shown, not of whatever the row showed before.
         */
        override fun afterBind(item: OrderListItem) {
            val id = item.info_order.id

            findView<View>(R.id.kd).setOnClickListener(fragment.customerServiceListener)
            // ew opens AddOrderFragment with this order's id; no result is awaited.
            findView<View>(R.id.ew).setDebouncedClick {
                fragment.startActivity(
                    SingleFragmentActivity.createIntent(
                        fragment.context,
                        SingleFragmentActivity.Option(
                            "续单",
                            AddOrderFragment::class.java,
                            "id" to id
                        )
                    )
                )
            }
            findView<View>(R.id.dx).setDebouncedClick {
                fragment.presenter.confirmCancel(id)
            }

            val caregiver = item.info_caregiver
            // With no caregiver, ke is hidden and its listener cleared, so an unassigned order
            // cannot open the comment screen even if bindData showed ke.
            if (caregiver.id == 0L) {
                findView<View>(R.id.ke).apply {
                    ViewUtils.hide(this)
                    setOnClickListener(null)
                }
            } else {
                findView<View>(R.id.ke).setDebouncedClick {
                    fragment.startActivity(
                        SingleFragmentActivity.createIntent(
                            fragment.context,
                            SingleFragmentActivity.Option(
                                "评价服务",
                                CommentFragment::class.java,
                                "yuesaoId" to caregiver.id,
                                "orderId" to id,
                                "name" to caregiver.name,
                                "image" to caregiver.icon,
                                "service" to item.info_product.name
                            )
                        )
                    )
                }
            }

            val payButton = findView<Button>(R.id.df)
            // One handler serves every role of the df button; it picks the action from the text
            // bindData or bindChargeList last set.
            payButton.setDebouncedClick {
                val text = payButton.text
                // Both "马上付款" and "支付尾款" lead to the same PayFragment flow.
                if (text == "马上付款" || text == "支付尾款") {
                    payYuesao(id)
                } else if (text == "支付节日费用") {
                    // The "支付节日费用" text is set only in bindChargeList's non-null branch, which is
                    // what the !! relies on. Only charges whose status is not 3 are sent: statuses
                    // 3, 1 and 2 give two PayItems.
                    val payRequest = ExtFreePayFragment.Req(
                        id,
                        item.charge_extra!!.data
                            .filter { it.status != 3 }
                            .map {
                                ExtFreePayFragment.Req.PayItem(
                                    it.title,
                                    it.total_money
                                )
                            })
                    val intent =
                        SingleFragmentActivity.createIntent(
                            fragment.context,
                            SingleFragmentActivity.Option(
                                "确认支付",
                                ExtFreePayFragment::class.java,
                                "item" to payRequest
                            )
                        )

                    // Launched through ActivityResultDispatcher on the host activity, so any
                    // returned data finishes this screen with a result.
                    ActivityResultDispatcher.startForResult(
                        fragment.activity,
                        intent,
                        object : ActivityResultDispatcher.ActivityResultAdapter() {
                            override fun onResultData(intent: Intent) {
                                fragment.finishWithResult()
                            }
                        }
                    )
                }
            }

            findView<View>(R.id.ic).setDebouncedClick {
                payYuesao(id)
            }
        }

        /**
         * Opens PayFragment for the order id; it is shared by the df button and a tap on the
         * countdown view.
         */
        private fun payYuesao(id: Long) {
            val intent = SingleFragmentActivity.createIntent(
                fragment.context,
                SingleFragmentActivity.Option(
                    "确认支付",
                    PayFragment::class.java,
                    "id" to id
                )
            )

            ActivityResultDispatcher.startForResult(
                fragment.activity,
                intent,
                object : ActivityResultDispatcher.ActivityResultAdapter() {
                    override fun onResultData(intent: Intent) {
                        fragment.finishWithResult()
                    }
                }
            )
        }
    }

    /**
     * Row for service_item 3. It shares layout dc and most of the binding with YuesaoOrderItem,
     * but has no ew renewal button and no extra charge list.
     */
    class YuyingOrderItem(private val fragment: OrderListFragment) :
        BaseViewHolder<OrderListItem>(R.layout.dc) {
        /**
         * The iz drawable is set once, when the holder's view is created; each bind then only
         * changes its level.
         */
        override fun onViewCreated() {
            super.onViewCreated()
            findView<ImageView>(R.id.iz)
                .setImageResource(R.drawable.b7)
        }

        /**
         * Matches only orders whose service_item is 3.
         */
        override fun isForViewType(item: Any): Boolean {
            return item is OrderListItem && item.info_order.service_item == 3
        }

        override fun bindData(item: OrderListItem) {
            val caregiver = item.info_caregiver
            if (caregiver.id == 0L) {
                findView<SimpleDraweeView>(R.id.e0).loadImage("")
                ViewUtils.invisible(findView<View>(R.id.kj))
                ViewUtils.invisible(findView<View>(R.id.iz))
                setText(R.id.e2, "待指派")
                ViewUtils.invisible(findImageView(R.id.e1))
            } else {
                findView<SimpleDraweeView>(R.id.e0).loadImage(
                    caregiver.icon
                )
                ViewUtils.show(findView<ImageView>(R.id.kj)).imageLevel = caregiver.level
                ViewUtils.show(findView<ImageView>(R.id.iz)).imageLevel = caregiver.level
                setText(R.id.e2, caregiver.name)
                ViewUtils.show(findImageView(R.id.e1)).setImageResource(
                    if (caregiver.is_credit != 0)
                        R.drawable.f2
                    else
                        R.drawable.gw
                )
            }

            setText(R.id.dg, item.info_product.name)
            setText(
                R.id.g1,
                "预约时间：" + DateTime(item.info_order.schedule_date).toString(
                    ISODateTimeFormat.date()
                )
            )
            setText(
                R.id.ec,
                "全额：￥${item.info_order.total_money.formatMoney()}元"
            )

            val countdownTv = findView<View>(R.id.ic)
            val oldTimer = countdownTv.tag as? CountdownTimer
            oldTimer?.stop()
            val fn1 = {
                ViewUtils.hide(findView<View>(R.id.dx))
                ViewUtils.hide(findView<View>(R.id.df))
                ViewUtils.hide(countdownTv)
            }
            if (item.info_order.process == 8) {
                fn1.invoke()
            } else {
                when (item.info_order.status) {
                    1 -> {
                        val timer =
                            CountdownTimer(item.info_order.create_at.time, countdownTv)
                        timer.start()
                        countdownTv.tag = timer
                        ViewUtils.show(countdownTv)
                        ViewUtils.show(findView<View>(R.id.dx))
                        ViewUtils.hide(findView<View>(R.id.df))
                    }
                    2 -> {
                        ViewUtils.hide(countdownTv)
                        ViewUtils.hide(findView<View>(R.id.dx))
                        ViewUtils.show(setText(R.id.df, "支付尾款"))
                    }
                    else -> fn1.invoke()
                }
            }

            if (item.info_order.process <= 0) {
                ViewUtils.hide(findView<View>(R.id.ke))
            } else {
                if (!OrderStatusHelper.isClosedStatus(item.info_order.process)) {
                    ViewUtils.show(findView<View>(R.id.ke))
                } else {
                    ViewUtils.hide(findView<View>(R.id.ke))
                }
            }

            OrderStatusHelper.bindStatus(
                findView<TextView>(R.id.hh),
                item.info_order.process
            )

            // Shows the amount still unpaid, not pay_money: total 5000 with 2000 paid formats
            // 3000.
            setText(
                R.id.hj,
                "￥${(item.info_order.total_money - item.info_order.pay_money).formatMoney()}元"
            )
        }

        /**
         * Like the service_item 1 row, but the comment screen is awaited for a result, and the pay
         * button has no holiday-fee branch.
         */
        override fun afterBind(item: OrderListItem) {
            val id = item.info_order.id

            findView<View>(R.id.kd).setOnClickListener(fragment.customerServiceListener)
            findView<View>(R.id.dx).setDebouncedClick {
                fragment.presenter.confirmCancel(id)
            }

            val caregiver = item.info_caregiver
            // Only the listener is cleared here; whether ke is visible is left to bindData.
            if (caregiver.id == 0L) {
                findView<View>(R.id.ke).setOnClickListener(null)
            } else {
                findView<View>(R.id.ke).setDebouncedClick {
                    // Adds "role" set to 2 to the extras the service_item 1 row sends to
                    // CommentFragment.
                    val intent = SingleFragmentActivity.createIntent(
                        fragment.context,
                        SingleFragmentActivity.Option(
                            "评价服务",
                            CommentFragment::class.java,
                            "role" to 2,
                            "yuesaoId" to caregiver.id,
                            "orderId" to id,
                            "name" to caregiver.name,
                            "image" to caregiver.icon,
                            "service" to item.info_product.name
                        )
                    )

                    ActivityResultDispatcher.startForResult(
                        fragment.activity,
                        intent,
                        object : ActivityResultDispatcher.ActivityResultAdapter() {
                            override fun onResultData(intent: Intent) {
                                fragment.finishWithResult()
                            }
                        }
                    )
                }
            }

            val payButton = findView<Button>(R.id.df)
            payButton.setDebouncedClick {
                val text = payButton.text
                // Any other text on the button makes the tap do nothing.
                if (text == "马上付款" || text == "支付尾款") {
                    payYuying(id)
                }
            }

            findView<View>(R.id.ic).setDebouncedClick {
                payYuying(id)
            }
        }

        /**
         * Same flow as payYuesao, but it opens PayYuYingFragment.
         */
        private fun payYuying(id: Long) {
            val intent = SingleFragmentActivity.createIntent(
                fragment.context,
                SingleFragmentActivity.Option(
                    "确认支付",
                    PayYuYingFragment::class.java,
                    "id" to id
                )
            )

            ActivityResultDispatcher.startForResult(
                fragment.activity,
                intent,
                object : ActivityResultDispatcher.ActivityResultAdapter() {
                    override fun onResultData(intent: Intent) {
                        fragment.finishWithResult()
                    }
                }
            )
        }
    }

    /**
     * Row for service_item 2 on layout db. It has no caregiver, countdown or charge views, and its
     * df button always opens PayFragment.
     */
    class CuiruOrderItem(private val fragment: OrderListFragment) :
        BaseViewHolder<OrderListItem>(R.layout.db) {
        override fun isForViewType(item: Any): Boolean {
            return item is OrderListItem && item.info_order.service_item == 2
        }

        override fun bindData(item: OrderListItem) {
            setText(R.id.dg, item.info_product.name)
            // num 1 shows "高级"; any other value, including 0, shows "专家级".
            setText(
                R.id.hi,
                if (item.info_order.num == 1) "高级" else "专家级"
            )
            setText(
                R.id.g1,
                DateTime(item.info_order.schedule_date).toString(
                    TimeFormat
                )
            )
            // Shows total_money, without the "元" suffix the other rows add.
            setText(R.id.hj, "￥${item.info_order.total_money.formatMoney()}")

            val fn1 = {
                ViewUtils.hide(findView<View>(R.id.dx))
                ViewUtils.hide(findView<View>(R.id.df))
            }
            if (item.info_order.process == 8) {
                fn1.invoke()
            } else {
                // Status 1 shows both dx and df, status 2 only df; process 8 and any other status
                // hide both.
                when (item.info_order.status) {
                    1 -> {
                        ViewUtils.show(findView<View>(R.id.dx))
                        ViewUtils.show(findView<View>(R.id.df))
                    }
                    2 -> {
                        ViewUtils.hide(findView<View>(R.id.dx))
                        ViewUtils.show(findView<View>(R.id.df))
                    }
                    else -> fn1.invoke()
                }
            }

            OrderStatusHelper.bindStatus(
                findView<TextView>(R.id.hh),
                item.info_order.process
            )
        }

        override fun afterBind(item: OrderListItem) {
            val id = item.info_order.id

            findView<View>(R.id.kd).setOnClickListener(fragment.customerServiceListener)
            findView<View>(R.id.dx).setDebouncedClick {
                fragment.presenter.confirmCancel(id)
            }

            // Passes "earnest" as false along with the id; the other PayFragment launch in this
            // file passes only the id.
            findView<View>(R.id.df).setDebouncedClick {
                val intent = SingleFragmentActivity.createIntent(
                    fragment.context,
                    SingleFragmentActivity.Option(
                        "确认支付",
                        PayFragment::class.java,
                        "id" to id,
                        "earnest" to false
                    )
                )

                ActivityResultDispatcher.startForResult(
                    fragment.activity,
                    intent,
                    object : ActivityResultDispatcher.ActivityResultAdapter() {
                        override fun onResultData(intent: Intent) {
                            fragment.finishWithResult()
                        }
                    }
                )
            }
        }

        companion object {
            /**
             * Joda formatters are immutable and thread-safe, so one shared instance serves every
             * row. Unlike the date-only format of the other rows, it includes hours and minutes.
             */
            internal val TimeFormat: DateTimeFormatter =
                DateTimeFormat.forPattern("yyyy-MM-dd HH:mm")!!
        }
    }

    /**
     * Reading presenter here forces its lazy lookup or creation, so the presenter fragment exists
     * once the base class asks for it.
     */
    override fun createPresenter(): BasePresenter<ErrorAwareView> {
        return presenter
    }

    fun createLoader(): AdapterDelegate<*>? {
        return null
    }

    /**
     * The order matters only for the delegate lookup; since each holder matches a distinct
     * service_item, at most one claims a given row.
     */
    override fun createDelegates(): Array<AdapterDelegate<OrderListItem>> {
        return arrayOf(
            YuesaoOrderItem(this),
            CuiruOrderItem(this),
            YuyingOrderItem(this)
        )
    }

    /** The rows come from createDelegates, one per service_item. */
    override fun createItemDelegate(): AdapterDelegate<OrderListItem>? = null

    /**
     * The spacing comes from dimension resource de, resolved to pixels against the activity.
     */
    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return LinearSpacingDecoration(
            0,
            activity.dimen(
                R.dimen.de
            )
        )
    }

    /**
     * Puts an EmptyListFragment, with its image and message, into the android.R.id.empty
     * container; commitAllowingStateLoss lets this run even after state has been saved.
     */
    fun showEmptyState(view: View) {
        fragmentManagerCompat().beginTransaction()
            .replace(
                android.R.id.empty, EmptyListFragment().withArgs(
                    "image" to R.drawable.fe,
                    "info" to "您暂无订单哦！"
                )
            )
            .commitAllowingStateLoss()
    }

    /**
     * Each service_item opens its own detail fragment with the order id; any other value does
     * nothing.
     */
    override fun onItemClick(pos: Int, item: OrderListItem) {
        when (item.info_order.service_item) {
            1 -> {
                startActivity(
                    SingleFragmentActivity.createIntent(
                        context,
                        SingleFragmentActivity.Option(
                            "订单详情",
                            OrderDetailFragment::class.java,
                            "id" to item.info_order.id
                        )
                    )
                )
            }
            2 -> {
                startActivity(
                    SingleFragmentActivity.createIntent(
                        context,
                        SingleFragmentActivity.Option(
                            "订单详情",
                            OrderCuiRuDetailFragment::class.java,
                            "id" to item.info_order.id
                        )
                    )
                )
            }
            3 -> {
                startActivity(
                    SingleFragmentActivity.createIntent(
                        context,
                        SingleFragmentActivity.Option(
                            "订单详情",
                            OrderYuYingDetailFragment::class.java,
                            "id" to item.info_order.id
                        )
                    )
                )
            }
        }
    }

    // Reuses the presenter fragment registered under its class name, or attaches a new one
    val presenter: OrderListPresenter by lazy {
        // The canonical class name serves both as the fragment tag and as the class name passed to
        // Fragment.instantiate.
        val tag = OrderListPresenter::class.java.canonicalName
        val existing = fragmentManagerCompat().findFragmentByTag(tag)
        // A missing fragment (null) or a detached one both lead to creating a new instance.
        if (existing?.isDetached ?: true) {
            val created = Fragment.instantiate(context, tag, null) as OrderListPresenter
            // The presenter gets this fragment's own arguments object, so both read the same
            // extras.
            created.arguments = arguments
            // It is added with container id 0, so it has no view in the layout;
            // commitAllowingStateLoss queues the add rather than running it at once.
            fragmentManagerCompat().beginTransaction()
                .add(0, created, tag)
                .commitAllowingStateLoss()
            created
        } else {
            // Reuses the attached instance, so the presenter found under this tag is used rather
            // than a second one being added.
            existing as OrderListPresenter
        }
    }
}
