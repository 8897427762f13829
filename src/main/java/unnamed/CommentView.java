package unnamed;

/**
 * The review form: after the review is stored it opens the finish page.
 */
public interface CommentView extends MVP.View {
    /**
     * Called after the review is stored.
     */
    void openFinishPage();
}
