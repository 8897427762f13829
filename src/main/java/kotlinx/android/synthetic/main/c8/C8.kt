/*
 * Typed view lookups for layout c8 from a fragment. Each read searches the fragment's view tree by
 * id again, so it always returns the view from the current tree and fails when the fragment has no
 * view.
 */
package kotlinx.android.synthetic.main.c8

import android.support.v4.app.Fragment
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.valrelix.sz.R

// Stands in for the Kotlin Android Extensions accessors of layout c8.
val Fragment.avatar: SimpleDraweeView get() = view!!.findViewById(R.id.avatar)
val Fragment.ivAuth: ImageView get() = view!!.findViewById(R.id.ivAuth)
val Fragment.ivUserAuth: ImageView get() = view!!.findViewById(R.id.ivUserAuth)
val Fragment.llAction: LinearLayout get() = view!!.findViewById(R.id.llAction)
/**
 * An id missing from the inflated layout makes findViewById return null.
 */
val Fragment.llReply: LinearLayout get() = view!!.findViewById(R.id.llReply)
val Fragment.tvCommentNum: TextView get() = view!!.findViewById(R.id.tvCommentNum)
val Fragment.tvContent: TextView get() = view!!.findViewById(R.id.tvContent)
val Fragment.tvDate: TextView get() = view!!.findViewById(R.id.tvDate)
val Fragment.tvInfo: TextView get() = view!!.findViewById(R.id.tvInfo)
val Fragment.tvName: TextView get() = view!!.findViewById(R.id.tvName)
val Fragment.tvPay: TextView get() = view!!.findViewById(R.id.tvPay)
val Fragment.tvTitle: TextView get() = view!!.findViewById(R.id.tvTitle)
val Fragment.tvUserDate: TextView get() = view!!.findViewById(R.id.tvUserDate)
val Fragment.tvUserName: TextView get() = view!!.findViewById(R.id.tvUserName)
/**
 * Like avatar, this is cast to SimpleDraweeView; the two ids are separate, so each property finds
 * a different view.
 */
val Fragment.userAvatar: SimpleDraweeView get() = view!!.findViewById(R.id.userAvatar)
