/*
 * View callback that receives a single String through onTextChanged.
 */
package unnamed;

public interface SearchTextListener extends MVP.View
{
    void onTextChanged(String text);
}
