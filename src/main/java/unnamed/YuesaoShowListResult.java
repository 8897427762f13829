/*
 * Paged show-list reply. Each item carries a single url, and the data list defaults to empty.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class YuesaoShowListResult extends PagedResponse {
    public static final class ShowItem implements Serializable {
     public String url;

    }

    public final List<ShowItem> data = CollectionsKt.emptyList();

}
