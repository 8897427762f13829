/*
 * Rx error callback bound to a VideoCommentListPresenter, which passes each Throwable it receives
 * to the error handler of that presenter's VideoCommentListFragment.
 */
package com.valrelix.sz.ui.video;

import rx.functions.Action1;

final class CommentErrorCallback<T> implements Action1<Throwable> {
    final VideoCommentListPresenter presenter;

    CommentErrorCallback(VideoCommentListPresenter videoCommentListPresenter) {
        this.presenter = videoCommentListPresenter;
    }

    @Override
    public final void call(Throwable err) {
        VideoCommentListPresenter.viewOf(this.presenter).getErrorHandler().call(err);
    }
}
