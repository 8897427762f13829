/*
 * MVP view that exposes only isActivityGone and has no data callbacks.
 */
package unnamed;

public interface CompleteListener extends MVP.View
{
    void isActivityGone();
}
