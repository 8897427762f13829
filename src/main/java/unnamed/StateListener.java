/*
 * Two callbacks, one for showing and one for dismissal.
 */
package unnamed;

public interface StateListener {
    void onShow();

    void onDismiss();
}
