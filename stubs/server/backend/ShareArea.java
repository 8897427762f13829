// Stand-in for the app's backend (stubs/server): the share-card calls.
package backend;

import com.google.gson.JsonObject;

import static backend.Api.l;
import static backend.Api.obj;
import static backend.Api.s;

/** Share cards (ShareInfo {title, icon, link, desc}) for a caregiver, an order, a video or the app. */
final class ShareArea {
    private ShareArea() {
    }

    static void register(Api api) {
        api.open("AppShare", c -> {
            JsonObject cg = YuesaoArea.caregiver(c, c.num("yuesao_id"));
            return card(c, s(cg, "nickname") + " - " + s(cg, "desc"), s(cg, "headphoto"),
                    c.num("role") == 2 ? "html/yuyin_approveinfo.html?skiller_id=" : "html/approveinfo.html?yuesao_id=", l(cg, "id"));
        });
        api.user("OrderShare", c -> {
            JsonObject o = OrderArea.own(c, c.num("order_id"));
            return card(c, "我在这里预约了" + s(o, "product_name"), null, "html/share.html?order_id=", l(o, "id"));
        });
        api.open("VideoShare", c -> {
            JsonObject v = c.store.get("videos", c.num("video_id"), "视频不存在");
            return card(c, s(v, "title"), s(v, "image"), "html/share.html?video_id=", l(v, "id"));
        });
        api.open("ShareRule", c -> card(c, null, null, "html/share.html?from=", c.guestOrUid()));
    }

    private static JsonObject card(Api.Call c, String title, String icon, String page, long id) {
        JsonObject share = c.store.seed.getAsJsonObject("share");
        return obj("title", title == null ? s(share, "title") : title, "icon", icon == null ? s(share, "icon") : icon,
                "link", c.store.base + page + id, "desc", s(share, "desc"));
    }
}
