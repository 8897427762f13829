/*
 * View callbacks: onSelected is overloaded for an ExpertAskItem and for a CommentUser.
 */
package unnamed;

public interface SelectionListener extends MVP.View
{
    void onSelected(ExpertAskListResponse.ExpertAskItem item);
    
    void onSelected(CommentUser user);
}
