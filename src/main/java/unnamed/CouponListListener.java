/*
 * View callbacks that receive a loaded ArticleItem list, plus isActivityGone.
 */
package unnamed;

import java.util.List;

public interface CouponListListener extends MVP.View
{
    void onListLoaded(List<ArticleResponse.ArticleItem> items);
    
    void isActivityGone();
}
