/*
 * Response listing price levels, each with a level_id and two Money prices, one_price and
 * two_price; products starts as an empty list.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;
import kotlin.collections.EmptyList;
import org.joda.money.Money;

public final class ConfigProductCuiruResponse extends BaseResponse {

	public final List<ProductPriceLevel> products = (List) EmptyList.INSTANCE;

    public static final class ProductPriceLevel implements Serializable {

        public int level_id;
        public Money one_price;
        public Money two_price;

	}
}
