/*
 * Paged response whose data list holds YuesaoListItem entries with an id, nickname, head photo,
 * desc, Money price, level, service, is_credit and comment score.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;
import kotlin.collections.EmptyList;
import org.joda.money.Money;

public final class YuesaoListResponse extends PagedResponse {
    /**
     * Defaults to Kotlin's read-only EmptyList, so it is never null.
     */
    public final List<YuesaoListItem> data = (List) EmptyList.INSTANCE;

    public static final class YuesaoListItem implements Serializable {
        public long id;
        public String headphoto;
        public String desc;
        public int is_credit;
        public int service;
        public Money price;
        public String nickname;
        public int level;
        public float comment_score;
    }
}
