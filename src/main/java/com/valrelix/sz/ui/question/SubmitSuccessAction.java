/*
 * Success callback for a new question: it hides the keyboard from the content field, shows a
 * success toast and finishes the fragment with a result. The emitted value is ignored.
 */
package com.valrelix.sz.ui.question;

import android.widget.EditText;

import rx.functions.Action1;
import unnamed.CommonExtensionsKt;
import com.valrelix.sz.R;
import unnamed.ToastUtils;

final class SubmitSuccessAction<T> implements Action1 {
    final AddQuestionFragment fragment;

    SubmitSuccessAction(AddQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object p1) {
        // The keyboard is hidden before finishing, while the content field still exists to look
        // up.
        CommonExtensionsKt.hideKeyboard((EditText) fragment.findView(R.id.etContent));
        ToastUtils.show2((CharSequence) "操作成功");
        CommonExtensionsKt.finishWithResult(fragment);
    }
}
