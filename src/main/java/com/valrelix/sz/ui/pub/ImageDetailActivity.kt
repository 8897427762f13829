/*
 * Shows a full-screen, swipeable gallery of image URLs taken from the "images" extra, opening at
 * the "index" extra. ImagePagerAdapter gives the ViewPager one ItemFragment per URL, and a
 * CirclePageIndicator mirrors the current page. A TouchHandler feeds pager touches to a gesture
 * detector, so a single tap finishes the activity with a result. Each ItemFragment hides its image
 * and shows a spinner until Glide reports that the picture is ready.
 */
package com.valrelix.sz.ui.pub

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.GestureDetectorCompat
import android.support.v4.view.ViewPager
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import com.valrelix.sz.R
import com.garravio.base.ui.base.BaseFragment
import com.viewpagerindicator.CirclePageIndicator
import unnamed.BaseActivity
import unnamed.ImageLoader
import unnamed.finishWithResult
import unnamed.gone
import unnamed.hide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import unnamed.show
import org.jetbrains.anko.support.v4.withArguments as withArgument

class ImageDetailActivity : BaseActivity() {

    /**
     * Read lazily, so the intent is only read when the adapter or initData first needs the list.
     */
    private val list: Array<String> by lazy { intent.getStringArrayExtra("images") }

    private val index: Int by lazy { intent.getIntExtra("index", 0) }

    override fun getLayoutId() = layoutRes

    private val layoutRes: Int
        get() = R.layout.a1

    override fun initData() {
        // Raises the backdrop view's alpha by 1 over 500 ms, which fades it in if it starts
        // transparent; a ViewPropertyAnimator starts on its own without a start() call.
        findViewById<View>(R.id.v).animate()
                .alphaBy(1f)
                .setInterpolator(DecelerateInterpolator())
                .setDuration(500)
        findViewById<ViewPager>(R.id.vp).adapter = ImagePagerAdapter()
        // ViewPager clamps this to the page range, so index 5 with three images opens the last
        // page.
        findViewById<ViewPager>(R.id.vp).currentItem = index
        findViewById<CirclePageIndicator>(R.id.circlePageIndicator).setViewPager(findViewById(R.id.vp))

        val touchHandler = TouchHandler(GestureDetectorCompat(baseContext, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                finishWithResult()
                return super.onSingleTapUp(e)
            }
        }))
        // The handler returns the detector's result, and when that is false the pager still
        // handles the event itself, so swiping keeps working.
        findViewById<ViewPager>(R.id.vp).setOnTouchListener(touchHandler::invoke)
    }

    inner class ImagePagerAdapter : FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): Fragment {
            return ItemFragment.newInstance(list[position])
        }
    }

    class ItemFragment : BaseFragment() {

        override fun getLayoutResId(): Int {
            return R.layout.ch
        }

        private val item: String by lazy { arguments.getString("item") }

        private lateinit var iv: ImageView

        override fun initView(view: View) {
            iv = getView()?.findViewById<View>(R.id.iu) as ImageView
            iv.hide()
            getView()?.findViewById<ProgressBar>(R.id.progressBar)?.show()
            // Both callbacks return false, which lets Glide handle the target itself, so
            // onResourceReady only swaps the spinner for the image.
            ImageLoader.loadImage(iv, item, R.color.by, R.color.by, object : RequestListener<String, GlideDrawable> {
                override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean) = false
                override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                    iv.show()
                    getView()?.findViewById<ProgressBar>(R.id.progressBar)?.gone()
                    return false
                }
            })
        }

        companion object {
            fun newInstance(item: String): ItemFragment {
                return ItemFragment().withArgument("item" to item)
            }
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }
    }
}
