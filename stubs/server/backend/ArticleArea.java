// Stand-in for the app's backend (stubs/server): the article and video calls.
package backend;

import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static backend.Api.l;
import static backend.Api.s;

/** Articles with their categories, video courses and their comments. */
final class ArticleArea {
    private ArticleArea() {
    }

    static void register(Api api) {
        api.open("ArticleCategoryList", c -> c.page(c.store.table("article_categories").stream()
                .sorted(Comparator.comparing(k -> s(k, "list_no"))).collect(Collectors.toList())));
        api.open("ArticleList", c -> articles(c, a -> l(a, "category_id") == c.num("category_id")));
        api.open("ArticleSearch", c -> {
            String k = c.str("keyword").trim();
            return articles(c, a -> s(a, "title").contains(k) || s(a, "desp").contains(k) || s(a, "keyword").contains(k));
        });
        api.open("VideoListCourse", c -> c.page(c.store.where("videos", v -> !c.has("category_id")
                || l(v, "video_category_id") == c.num("category_id")).stream().map(v -> Api.pick(v, "id", "title", "image", "desp",
                "video_length", "video_category_title")).collect(Collectors.toList())));
        api.open("VideoView", c -> {
            JsonObject v = c.store.get("videos", c.num("video_id"), "视频不存在").deepCopy();
            v.addProperty("count_comment", comments(c, l(v, "id")).size());
            clip(c.store, s(v, "video"));
            return v;
        });
        api.open("VideoCommentList", c -> c.page(comments(c, c.num("video_course_id"))));
        api.user("VideoCommentAdd", c -> {
            c.store.get("videos", c.num("video_course_id"), "视频不存在");
            if (c.str("content").trim().isEmpty()) {
                throw Api.fail("请输入评论内容");
            }
            c.store.insert("video_comments", Api.obj("video_id", c.num("video_course_id"), "user_id", c.uid(),
                    "content", c.str("content").trim(), "create_at", Store.now()));
            return new JsonObject();
        });
    }

    /**
     * The player's file: a seeded video's address points into the uploads, where the small clip
     * stubs/server/clip.mp4 (one second of H.264) is put on first view.
     */
    private static void clip(Store store, String url) {
        String key = url.substring(url.lastIndexOf('/') + 1);
        if (url.equals(store.base + "upload/" + key) && !store.uploads.containsKey(key)) {
            try {
                store.uploads.put(key, Files.readAllBytes(Paths.get("stubs/server/clip.mp4")));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            store.uploadTypes.put(key, "video/mp4");
        }
    }

    /** Newest first, each with its category's name. */
    private static JsonObject articles(Api.Call c, Predicate<JsonObject> p) {
        return c.page(c.store.where("articles", p).stream().sorted(Comparator.comparing(a -> s(a, "create_at"), Comparator.reverseOrder()))
                .map(a -> {
                    JsonObject o = Api.pick(a, "id", "title", "image", "desp", "type", "category_id", "create_at", "keyword");
                    JsonObject cat = c.store.find("article_categories", l(a, "category_id"));
                    o.addProperty("category_name", cat == null ? "" : s(cat, "title"));
                    return o;
                }).collect(Collectors.toList()));
    }

    private static List<JsonObject> comments(Api.Call c, long video) {
        return c.store.where("video_comments", k -> l(k, "video_id") == video).stream()
                .sorted(Comparator.comparing(k -> -l(k, "id"))).map(k -> {
                    JsonObject u = c.store.find("users", l(k, "user_id"));
                    JsonObject o = Api.pick(k, "id", "user_id", "content", "create_at");
                    o.addProperty("nickname", s(u, "nickname"));
                    o.addProperty("headphoto", s(u, "headphoto"));
                    return o;
                }).collect(Collectors.toList());
    }
}
