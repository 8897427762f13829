/*
 * Builds a review form for a finished order from the fragment arguments, checks it, and hands the
 * ratings, text and chosen images to the presenter. initView fills in the avatar, name, service
 * and six tag labels picked by role. initData wires the label for the overall rating and the
 * submit button. When the presenter reports success, openFinishPage opens the finish screen for
 * the same order id and closes this one with a result.
 */
package com.valrelix.sz.ui.order

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.valrelix.sz.R
import com.valrelix.sz.ui.pub.AddImageFragment
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.base.findFragmentById
import com.garravio.base.ui.base.mvpPresenter
import com.garravio.base.ui.pub.SingleFragmentActivity
import unnamed.CommentView
import unnamed.finishWithResult
import unnamed.loadImage
import unnamed.text
import org.jetbrains.anko.support.v4.toast

class CommentFragment : BaseFragment(), CommentView {
    private val presenter by mvpPresenter<CommentPresenter>()

    override fun getLayoutResId(): Int = R.layout.bd

    override fun initView(view: View) {
        // Role 2 picks the first name and array d. Any other value picks the other name and array
        // c, and that includes a missing role, which defaults to 1.
        val role=arguments.getInt("role",1)
        val roleName=when(role){2->"育婴师" else->"月嫂"}
        this.view!!.findViewById<SimpleDraweeView>(R.id.avatar).loadImage(arguments.getString("image"))
        this.view!!.findViewById<TextView>(R.id.tvName).text="$roleName：${arguments.getString("name")}"
        this.view!!.findViewById<TextView>(R.id.tvService).text=arguments.getString("service")
        this.view!!.findViewById<EditText>(R.id.etComment).hint="$roleName\u662F\u5426\u4E13\u4E1A\uFF0C\u6001\u5EA6\u597D\u4E0D\u597D\uFF0C\u670D\u52A1\u9879\u76EE\u662F\u5426\u8BA9\u60A8\u6EE1\u610F"
        // The chosen array must hold at least six entries, one for each tag label, or the indexing
        // below throws.
        val texts=resources.getStringArray(if (role==2) R.array.d else R.array.c)
        this.view!!.findViewById<TextView>(R.id.textView_1).text=texts[0]
        this.view!!.findViewById<TextView>(R.id.textView_2).text=texts[1]
        this.view!!.findViewById<TextView>(R.id.textView_3).text=texts[2]
        this.view!!.findViewById<TextView>(R.id.textView_4).text=texts[3]
        this.view!!.findViewById<TextView>(R.id.textView_5).text=texts[4]
        this.view!!.findViewById<TextView>(R.id.textView_6).text=texts[5]
        // reading the delegate creates and attaches the presenter
        presenter
    }

    override fun initData() {
        // Picks the label with strict thresholds. For example, 4.5 gives the first label, exactly
        // 4.0 gives the second, and 1.0 or less gives the last.
        view!!.findViewById<RatingBar>(R.id.rbZH).setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            view!!.findViewById<TextView>(R.id.tvInfo).text=when {
                rating > 4f -> "\u5F3A\u70C8\u63A8\u8350"
                rating > 3f -> "\u5F88\u6EE1\u610F"
                rating > 2f -> "\u6EE1\u610F"
                rating > 1f -> "\u4E00\u822C"
                else -> "\u5DEE"
            }
        }
        view!!.findViewById<Button>(R.id.btnSub).setOnClickListener {
            // The checks run in order, so an unrated form shows the rating message even when the
            // text is also too short. The text needs at least 15 characters to pass.
            when {
                view!!.findViewById<RatingBar>(R.id.rbZH).rating==0f->toast("请选择综合评分")
                view!!.findViewById<EditText>(R.id.etComment).length()<15->toast("评论必须输入15个以上文字")
                else->{
                    // Tag ratings are cut down to whole numbers, so 3.5 stars becomes 3.
                    val rates=intArrayOf(view!!.findViewById<RatingBar>(R.id.rb_tag_1).rating.toInt(),
                            view!!.findViewById<RatingBar>(R.id.rb_tag_2).rating.toInt(),
                            view!!.findViewById<RatingBar>(R.id.rb_tag_3).rating.toInt(),
                            view!!.findViewById<RatingBar>(R.id.rb_tag_4).rating.toInt(),
                            view!!.findViewById<RatingBar>(R.id.rb_tag_5).rating.toInt(),
                            view!!.findViewById<RatingBar>(R.id.rb_tag_6).rating.toInt())
                    val text=view!!.findViewById<EditText>(R.id.etComment).text()
                    val zhRate=view!!.findViewById<RatingBar>(R.id.rbZH).rating.toInt()
                    // Drops the EMPTY_FILE placeholder entries. If the image fragment or its list
                    // is missing, the result is an empty list.
                    val images=findFragmentById<AddImageFragment>(R.id.di).let { it?.list?.filter { it!= AddImageFragment.EMPTY_FILE }?:listOf() }
                    presenter.submitComment(text,zhRate,rates,images)
                }
            }
        }
    }

    override fun openFinishPage() {
        // Passes the order id on to the finish screen under the key "id".
        val params=arrayOf<Pair<String, Any>>("id" to arguments.getLong("orderId"))
        startActivity(SingleFragmentActivity.createIntent(context,
                SingleFragmentActivity.Option("评价成功", CommentFinishFragment::class.java, *params)))
        finishWithResult()
    }
}
