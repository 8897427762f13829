/*
 * MVP view that exposes only the isActivityGone callback.
 */
package unnamed;

public interface DismissListener extends MVP.View
{
    void isActivityGone();
}
