package com.valrelix.sz.ui.mine;

import com.valrelix.sz.R;

import rx.functions.Action1;
import unnamed.CancelEvent;
import unnamed.RxBus;
import unnamed.UserSession;

/**
 * On success, stores the image URL made from a base string resource and the object key, then
 * refreshes the view.
 */
final class FetchUrlAction<T> implements Action1 {
  final MinePresenter presenter;
  final String objectKey;

  @Override
  public final void call(Object it) {
    // For example, a base of "B" and key "k.jpg" gives "B/k.jpg".
    String url = this.presenter.getString(R.string.b9) + "/" + this.objectKey;
    UserSession.saveImage(url);
    // Posts CancelEvent after the new image is saved, then refreshes the user info.
    RxBus.post(new CancelEvent());
    MinePresenter.getView(this.presenter).refreshUserInfo();
  }

  FetchUrlAction(MinePresenter presenter, String objectKey) {
    this.presenter = presenter;
    this.objectKey = objectKey;
  }
}
