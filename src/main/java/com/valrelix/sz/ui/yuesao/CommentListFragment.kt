/*
 * Shows the full paged list of comments, built on SingleTypePageListFragment with a
 * CommentListPresenter kept as a tagged fragment. Each row is bound by CommentAdapter, which fills
 * in the photo, name, service days, HTML detail, date and score. It shows a more view when the
 * comment has further comments, and tapping that view opens this same fragment again for that
 * commenter's user id, with the current id and role. The row's images go into a grid through
 * ImageAdapter, and tapping one opens ImageDetailActivity at that index with the whole image list.
 */
package com.valrelix.sz.ui.yuesao

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import com.facebook.drawee.view.SimpleDraweeView
import com.valrelix.sz.R
import com.valrelix.sz.ui.pub.ImageDetailActivity
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.base.ui.widgets.MyGridView
import com.garravio.base.ui.widgets.SquareImageView
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import unnamed.AdapterDelegate
import unnamed.ErrorAwareView
import unnamed.BaseListAdapter
import unnamed.BaseViewHolder
import unnamed.ImageLoader
import unnamed.ViewUtils
import unnamed.YuesaoCommentResult
import unnamed.htmlToSpanned
import unnamed.loadImage
import org.jetbrains.anko.onClick

/** BaseViewHolder.findView, typed as the row binding here asks for it. */
@Suppress("UNCHECKED_CAST")
private fun <V : View> BaseViewHolder<*>.findView(id: Int): V = findView(id) as V

class CommentListFragment: SingleTypePageListFragment<YuesaoCommentResult.CommentItem>() {

    /**
     * Read lazily from the arguments on first use; a missing key gives 0.
     */
    private val id: Long by lazy {
        arguments.getLong("id")
    }

    override fun initView(view: View) {
    }

    override fun createItemDelegate(): AdapterDelegate<YuesaoCommentResult.CommentItem> {
        return CommentAdapter(context) {
            // The role is read again from the arguments on each click; the new screen gets the
            // same id and role plus the clicked userId.
            val param = arrayOf("id" to id, "userId" to it, "role" to arguments.getInt("role"))
            startActivity(SingleFragmentActivity.createIntent(context,
                SingleFragmentActivity.Option("以往评价", CommentListFragment:: class.java, *param)
            ))

        }
    }



    /**
     * Row delegate that fills the row layout in bindData and then wires the more click in
     * afterBind; moreClick comes from the hosting fragment.
     */
    class CommentAdapter(private val context: Context, private val moreClick: (userId: Long) -> Unit) :
        BaseViewHolder<YuesaoCommentResult.CommentItem>(R.layout.an) {



        override fun isForViewType(item: Any): Boolean {
            return item is YuesaoCommentResult.CommentItem
        }

        override fun bindData(item: YuesaoCommentResult.CommentItem) {
            val comment = item as YuesaoCommentResult.CommentItem

            findView<SimpleDraweeView>(R.id.e0).loadImage(comment.headphoto)

            // TextUtils.isEmpty also covers null, so a missing name shows as an empty text.
            setText(R.id.e2, if (TextUtils.isEmpty(comment.username)) "" else "${comment.username}")

            // Service days are wrapped in fixed prefix and suffix text only when present;
            // otherwise the field is cleared, so a recycled row does not keep the value of an
            // earlier row.
            setText(R.id.e8, if (TextUtils.isEmpty(comment.product_days)) "" else "服务天数" + comment.product_days + "天")

            setText(R.id.e9, comment.detail.htmlToSpanned())

            // The time is parsed by Joda's DateTime and shown in ISO year-month-day form, so the
            // time of day is dropped.
            val dateTime = DateTime(comment.time)
            val timeStamp = dateTime.toString(ISODateTimeFormat.date())
            setText(R.id.e3, timeStamp)

            // The same score is shown twice, as text with a suffix and as the star rating.
            setText(R.id.e7, "${comment.score}分")
            findView<RatingBar>(R.id.e6).rating = comment.score


            // A new ImageAdapter is built on every bind, over this comment's image list.
            findView<MyGridView>(R.id.di).adapter = ImageAdapter(context, comment.image)
            // Shown only for a positive more_comment count and hidden otherwise, so recycled rows
            // are reset.
            if (comment.more_comment > 0) {
                ViewUtils.show(findView<View>(R.id.e_))
            } else {
                ViewUtils.hide(findView<View>(R.id.e_))
            }
        }

        override fun afterBind(item: YuesaoCommentResult.CommentItem) {
            val comment = item as YuesaoCommentResult.CommentItem
            // The listener captures this item's user_id and replaces any listener set when the
            // same view was bound before.
            findView<View>(R.id.e_).onClick {
                moreClick(comment.user_id)
            }
        }

    }

    /**
     * Grid adapter over one comment's image strings; each cell shows one image and opens the
     * detail screen when tapped.
     */
    class ImageAdapter(context: Context, lists: MutableList<String>)
        : BaseListAdapter<String, ImageAdapter.ImageViewHolder>(context, lists) {
        private val mInflater get() = inflater
        private val items get() = list

        inner class ImageViewHolder(private val itemView: View) :
            BaseListAdapter.ViewHolder(itemView) {
            /**
             * Null when the view with id gs is not a SquareImageView; binding casts and
             * dereferences it, so the cell layout must supply one.
             */
            val imageView: SquareImageView? = this.itemView.findViewById<View>(R.id.gs) as? SquareImageView
        }

        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ImageViewHolder {
            // Uses the adapter's own inflater rather than the parameter and inflates without
            // attaching to the parent.
            val view = mInflater!!.inflate(R.layout.bt, parent, false)
            return ImageViewHolder(view)
        }

        override fun bindViewHolder(holder: ImageViewHolder, item: String, position: Int) {
            ImageLoader.loadImage(holder.imageView as ImageView, item)
            // For example, tapping the third image sends index 2 together with all images, so the
            // detail screen opens on that image within the full set.
            holder.imageView!!.onClick {
                val intent = Intent(context, ImageDetailActivity::class.java)
                intent.putExtra("index", position)
                intent.putExtra("images", items!!.toTypedArray())
                context!!.startActivity(intent)
            }


        }
    }


    override fun createPresenter(): BasePresenter<ErrorAwareView> {
        return presenter
    }


    /**
     * Same lookup-or-create step as elsewhere: reuses a presenter tagged with its canonical class
     * name, or makes one with this fragment's arguments and adds it with no container, allowing
     * state loss.
     */
    private val presenter: CommentListPresenter by lazy {
        val tag = CommentListPresenter::class.java.canonicalName
        val findFragmentByTag = fm.findFragmentByTag(tag)
        if (findFragmentByTag == null || findFragmentByTag.isDetached) {
            val newPresenter = Fragment.instantiate(context, tag, null) as CommentListPresenter
            newPresenter.arguments = arguments
            fm.beginTransaction().add(0, newPresenter, tag).commitAllowingStateLoss()
            newPresenter
        } else {
            findFragmentByTag as CommentListPresenter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
