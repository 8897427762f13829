/*
 * Click callback that ignores its argument and calls finishWithResult on the given TitleFragment.
 */
package com.garravio.base.ui.pub

import unnamed.finishWithResult

internal class FinishClickHandler(private val fragment: TitleFragment) : (Any?) -> Unit {

    override fun invoke(clicked: Any?) {
        fragment.finishWithResult()
    }
}
