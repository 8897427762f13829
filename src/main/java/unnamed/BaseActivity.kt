/*
 * Base screen that sets the content layout, optionally installs a TitleFragment into a toolbar,
 * then runs initViews and initData unless the activity is already finishing. It posts lifecycle
 * events on RxBus, reports resume and pause to ActivityTracker, and clears its subscription set on
 * destroy. onShow and onDismiss drive one shared loading dialog through a counter, so nested
 * show/dismiss pairs keep it open until the last dismiss. setTitle writes into the title
 * fragment's text view, and findCachedView memoizes findViewById lookups.
 */
package unnamed

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.annotation.CallSuper
import android.support.annotation.DrawableRes
import android.support.annotation.LayoutRes
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView
import com.valrelix.sz.R
import com.garravio.base.ui.pub.TitleFragment
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.properties.Delegates
import rx.subscriptions.CompositeSubscription

/**
 * @文件名: BaseActivity
 */
abstract class BaseActivity : AppCompatActivity(), StateListener {
    @LayoutRes
    abstract fun getLayoutId(): Int

    open fun getTitleMode(): Int {
        return 0
    }

    @DrawableRes
    open fun getBackIcon(): Int {
        return R.drawable.ic_back
    }

    val fm by lazy(LazyThreadSafetyMode.NONE) { supportFragmentManager }
    val toolbar by lazy { findViewById(R.id.tool_bar) as? Toolbar }

    open fun onBackClick(v: View?) {
        finish()
    }

    private var loadingDialog: AlertDialog? = null

    final override fun onShow() {
        val loadingMessage: CharSequence = getString(R.string.loading_info)
        // The dialog is built once; its message is handed to DialogFactory, and handling that
        // message presses back.
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.showProgressDialog(
                this,
                loadingMessage,
                object : Handler() {
                    override fun handleMessage(msg: Message) {
                        this@BaseActivity.onBackPressed()
                    }
                }.obtainMessage(0)
            )
        } else {
            loadingDialog!!.setMessage(loadingMessage)
            // Showing only when the counter is at or below zero avoids re-showing a dialog that is
            // already up.
            if (!isFinishing && loadingCount.get() <= 0) {
                loadingDialog!!.show()
            }
        }
        loadingCount.incrementAndGet()
    }

    final override fun onDismiss() {
        // Example: two onShow calls raise the counter to 2; the first onDismiss leaves 1 and the
        // dialog open, and the second reaches 0 and dismisses it.
        val count = loadingCount.decrementAndGet()
        if (loadingDialog != null && count <= 0) {
            loadingDialog!!.dismiss()
        }
    }

    private val disposables = CompositeSubscription()

    val dso
        get() = disposables

    private var titleFragment: Fragment? = null
    private val loadingCount: AtomicInteger = AtomicInteger(0)
    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
        // Only a positive layout id gets a content view; otherwise root stays unset, and reading
        // it then throws.
        if (layoutId > 0) {
            setContentView(layoutId)
            root = findViewById(android.R.id.content)
        }
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            val leftIconRes = getBackIcon()
            val fragment = TitleFragment()
            titleFragment = fragment

            (titleFragment as? TitleFragment)?.finishIconRes =(getTitleMode())
            fm.beginTransaction()
                .replace(R.id.custom_view, fragment)
                .commitAllowingStateLoss()
            // Icons and the click listener are set on the fragment object after the commit is
            // queued, and the commit itself runs later.
            if (titleFragment is TitleFragment) {
                val f = titleFragment as TitleFragment
                f.backIconRes = (leftIconRes)
                f.listener = object : TitleFragment.OnIconClickListener {
                    override fun onIconClick(v: View) {
                        onBackClick(v)
                    }
                }
            }
        }
        // Each init step is skipped once an earlier step or a subclass has called finish.
        if (!isFinishing) {
            initViews()
        }
        if (!isFinishing) {
            initData()
        }
        RxBus.post(LifecycleEvent(this, LifecycleEvent.LifecycleStage.onCreate))
    }


    open fun initViews() {}

    open fun initData() {}

    protected override fun onSaveInstanceState(outState: Bundle?): Unit = Unit

    protected override fun onStart() {
        super.onStart()
        RxBus.post(LifecycleEvent(this, LifecycleEvent.LifecycleStage.onStart))
    }

    protected override fun onResume() {
        super.onResume()
        ActivityTracker.activityResumed(this)
    }

    protected override fun onPause() {
        super.onPause()
        ActivityTracker.activityPaused(this)
    }

    protected override fun onStop() {
        // The stop event is posted before super.onStop, while onStart posts after super.onStart.
        RxBus.post(LifecycleEvent(this, LifecycleEvent.LifecycleStage.onStop))
        super.onStop()
    }

    @CallSuper
    override fun onDestroy() {
        RxBus.post(LifecycleEvent(this, LifecycleEvent.LifecycleStage.onDestroy))
        // Clearing unsubscribes everything added through dso and leaves the set reusable.
        disposables.clear()
        super.onDestroy()
    }

    var root: View by Delegates.notNull()

    override fun setTitle(titleId: Int) {
        setTitle(getString(titleId))
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        // Without a TitleFragment in custom_view, only the window title changes.
        val f = fm.findFragmentById(R.id.custom_view) as? TitleFragment
        if (f != null) {
            (f.findView(R.id.tvTitle) as TextView).text = title
        }
    }

    /**
     * Evaluated once when the object is constructed, so it is ready before onCreate reads it.
     */
    private val layoutId = getLayoutId()
    private var viewCache: HashMap<Int, View>? = null
    // The cached lookup under the name some screens override it by.
    open fun findView(resId: Int): View? = findCachedView(resId)

    open fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![resId]
        // A null result is stored but still reads as a miss, so ids absent from the layout are
        // looked up again on each call.
        if (view == null) {
            view = this.findViewById(resId)
            viewCache!!.put(resId, view)
        }
        return view
    }
}
