/*
 * Shares a web page link to WeChat, either to the timeline or to a chat session; both public
 * methods pass the matching scene constant to one private builder. If WeChat is not installed it
 * shows a toast and stops. Otherwise it builds a webpage message with the title, description and a
 * thumbnail from the bitmap, and shows another toast if sendReq reports failure.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public final class WeChatShareHelper {

    private static void shareWebPage(Activity activity, int flag, Bitmap imageBmp, String title, String url, String desc) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, activity.getString(AppResources.string.WX_APPKEY), true);
        if(!api.isWXAppInstalled()) {
            ToastUtils.show("设备未安装微信");
            return;
        }
        WXWebpageObject webPage = new WXWebpageObject(url);
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = desc;
        Bitmap thumb = imageBmp;
        msg.thumbData = MiscUtils.bitmapToBytes(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each request its own transaction id.
        req.transaction = "ShareWeb" + System.currentTimeMillis();
        req.message = msg;
        req.scene = flag;
        if (!api.sendReq(req)){
            ToastUtils.show("分享失败");
        }
    }

    public static void shareToTimeline(Activity activity, Bitmap imageBmp, String title, String url, String desc) {
        shareWebPage(activity, SendMessageToWX.Req.WXSceneTimeline, imageBmp, title, url, desc);
    }

    public static void shareToSession(Activity activity, Bitmap imageBmp, String title, String url, String desc) {
        shareWebPage(activity, SendMessageToWX.Req.WXSceneSession, imageBmp, title, url, desc);
    }
}
