/*
 * Event carrying a list of banners. The constructor rejects null and keeps the caller's list
 * reference as is.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class BannerListEvent extends BaseEvent
{
    public final List<YuesaoHomeResult.Banner> files;
    
    public BannerListEvent(final List<YuesaoHomeResult.Banner> files) {
        Intrinsics.checkParameterIsNotNull((Object)files, "list");
        this.files = files;
    }
}
