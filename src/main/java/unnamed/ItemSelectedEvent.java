package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ItemSelectedEvent extends BaseEvent
{
    public final YuesaoCommentResult item;
    
    public ItemSelectedEvent(final YuesaoCommentResult item) {
        Intrinsics.checkParameterIsNotNull((Object)item, "item");
        this.item = item;
    }
}
