/*
 * Event wrapping one comment result. The constructor rejects a null item before storing it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CommentSummaryEvent extends BaseEvent
{
    public final YuesaoCommentResult item;
    
    public CommentSummaryEvent(final YuesaoCommentResult item) {
        Intrinsics.checkParameterIsNotNull((Object)item, "item");
        this.item = item;
    }
}
