/*
 * Reply holding three Product blocks (yuesao, yuying and cuiru), a banner list, and two untyped
 * lists, home and service. The lists default to empty. Each product getter throws
 * UninitializedPropertyAccessException when its field is null, so test presence through the public
 * fields instead.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonObject;

public final class YuesaoHomeResult extends BaseResponse {
   public Product yuesao;
  public final Product getYuesao() {
        Product yuesao = this.yuesao;
        if (yuesao == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yuesao");
        }
        return yuesao;
    }

  public Product yuying;
  public final Product getYuying() {
        Product yuying = this.yuying;
        if (yuying == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yuying");
        }
        return yuying;
    }

  public Product cuiru;
  public final Product getCuiru() {
        Product cuiru = this.cuiru;
        if (cuiru == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cuiru");
        }
        return cuiru;
    }

  /**
   * An empty list unless something assigns it, so iterating it needs no null check in that case.
   */
  public final List<Banner> banner = CollectionsKt.emptyList();

  private final List<Object> home = CollectionsKt.emptyList();

  private final List<Object> service = CollectionsKt.emptyList();

  public static final class Banner implements Serializable {
     public int type;
    public String image;
    /**
     * Kept as a raw Gson JsonObject. Nothing here interprets it, so its reader must check each key
     * it expects.
     */
    public JsonObject extend;
  }

  public static final class Product implements Serializable {
     public String thumb;
     public String title;
        public String desp;
        public String title_big;
        /**
         * price is a string, not a number, so any arithmetic needs parsing first.
         */
        public String price;
  }
}
