package com.garravio.base.ui.pub

import android.content.Context
import android.content.Intent

/**
 * Hosts a picker or any other fragment an Option names in a dialog-themed window; the fragment
 * finishes it with its result (a picker returns its pick as "item").
 */
class DialogActivity : SingleFragmentActivity() {

    companion object {
        /**
         * The Option is passed under the key "extra", and whatever reads it must use that same
         * key.
         */
        fun createIntent(ctx: Context, option: SingleFragmentActivity.Option): Intent =
            Intent(ctx, DialogActivity::class.java).putExtra("extra", option)
    }
}
