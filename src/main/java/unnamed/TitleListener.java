/*
 * View callback that receives a new title String through onTitleChanged.
 */
package unnamed;

public interface TitleListener extends MVP.View
{
    void onTitleChanged(String title);
}
