/*
 * Shares a link to QQ through the Tencent SDK. It creates an SDK instance for the app id read from
 * AppResources and puts the URL, image, title and summary into a Bundle under the SDK's key names.
 * It then starts the share with a listener that ignores completion, error and cancel.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public final class QqShareHelper {

    public static void shareToQq(Activity context, String url, String imageUrl, String title, String summary) {
        // A new instance is created on each call; nothing here keeps it.
        Tencent mTencent = Tencent.createInstance(context.getString(AppResources.string.QQ_APPKEY), context);
        IUiListener listener = new QqShareHelper.EmptyQqShareListener();
        Bundle params = new Bundle();
        params.putString("imageUrl", imageUrl);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", url);
        mTencent.shareToQQ(context, params, listener);
    }

    static final class EmptyQqShareListener implements IUiListener {
        @Override
        public final void onComplete(Object response) {
        }

        @Override
        public final void onError(UiError error) {
        }

        @Override
        public final void onCancel() {
        }
    }
}
