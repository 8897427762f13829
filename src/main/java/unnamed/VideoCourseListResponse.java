/*
 * Paged response whose data list holds VideoCourseItem entries with an id, title, image,
 * description, length and category title.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;
import kotlin.collections.EmptyList;

public final class VideoCourseListResponse extends PagedResponse {
    /**
     * Defaults to Kotlin's read-only EmptyList, so it is never null.
     */
    public final List<VideoCourseItem> data = (List) EmptyList.INSTANCE;

    public static final class VideoCourseItem implements Serializable {
        public long id;
        public String title;
        public String image;
        private String desp;
        public int video_length;
        public String video_category_title;
    }
}
