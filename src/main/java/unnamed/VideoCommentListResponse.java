/*
 * Paged response whose data list holds VideoComment entries with content, nickname, head photo,
 * ids and a creation date.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import kotlin.collections.EmptyList;

public final class VideoCommentListResponse extends PagedResponse {
    /**
     * Defaults to Kotlin's read-only EmptyList, so it is never null when unset.
     */
    public final List<VideoComment> data = (List) EmptyList.INSTANCE;

    public static final class VideoComment implements Serializable {
        public String content;
        private long id;
        private long user_id;
        public String headphoto;
        private Date create_at;
        public String nickname;
    }
}
