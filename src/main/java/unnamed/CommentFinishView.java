package unnamed;

/**
 * The page after a review: it shares the order with what the server gives.
 */
public interface CommentFinishView extends MVP.View {
    /**
     * item is the share content the server returned.
     */
    void share(ShareInfo item);
}
