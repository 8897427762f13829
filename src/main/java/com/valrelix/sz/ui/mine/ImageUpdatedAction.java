package com.valrelix.sz.ui.mine;


import rx.functions.Action1;
import com.valrelix.sz.R;
import unnamed.UserInfoChangedEvent;
import unnamed.Endpoint;
import unnamed.RxBus;
import unnamed.UserSession;

/**
 * On success, stores the image URL made from the server address and the object key, then
 * refreshes the view.
 */
final class ImageUpdatedAction<T> implements Action1 {
  final MinePresenter presenter;
  final String objectKey;

  /**
   * The emitted value is not used; the stored URL comes only from objectKey.
   */
  @Override
  public final void call(Object it) {
    // Where the server keeps uploads: for example, a server "S/" and key "k.jpg" give "S/upload/k.jpg".
    String url = Endpoint.base() + "upload" + "/" + this.objectKey;
    UserSession.saveImage(url);
    // Posts UserInfoChangedEvent after the new image is saved, then refreshes the user info.
    RxBus.post(new UserInfoChangedEvent());
    MinePresenter.getView(this.presenter).refreshUserInfo();
  }

  /**
   * objectKey is fixed per upload, so each upload needs its own action.
   */
  ImageUpdatedAction(MinePresenter presenter, String objectKey) {
    this.presenter = presenter;
    this.objectKey = objectKey;
  }
}
