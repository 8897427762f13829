/*
 * Hosts one fragment described by an Option inside the "ag" layout and shows the Option's title in
 * the header TextView.
 */
package com.valrelix.sz.ui.video

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.valrelix.sz.R
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.base.ui.pub.SingleFragmentActivity.Option

class VideoDialogActivity : SingleFragmentActivity() {
    override fun getLayoutId(): Int {
        return com.valrelix.sz.R.layout.ag
    }

    override fun initData() {
        super.initData()

        // The cast assumes the activity was started through createIntent, which stores the Option
        // under "extra"; super.initData runs before the title is set.
        findViewById<TextView>(R.id.tvTitle).text = (intent.getSerializableExtra("extra") as Option).title
    }

    /**
     * 统一通过[createIntent]获得[Intent]
     */
    companion object {
        /**
         * 获得当前activity的Intent
         * @param ctx Context 用于创建Intent
         * @param option Option 包含各项参数
         */
        fun createIntent(ctx: Context, option: Option): Intent {
            // The "extra" key must match the one initData reads back.
            return Intent(ctx, VideoDialogActivity::class.java).putExtra("extra", option)
        }
    }
}
