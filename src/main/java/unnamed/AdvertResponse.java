/*
 * Response holding advert items, each with sex, time and title strings, plus two integer counts;
 * data starts as an empty list.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;
import kotlin.collections.EmptyList;

public final class AdvertResponse extends BaseResponse {

	public final List<AdvertItem> data = (List) EmptyList.INSTANCE;

	private int count;
	public int count_yuesao;
	
    public static final class AdvertItem implements Serializable {

        public String sex;
        public String time;
        public String title;

	}
}
