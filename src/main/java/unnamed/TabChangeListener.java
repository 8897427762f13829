/*
 * Callback that FragmentSwitcher fires with the new index after switchTo commits its show or add.
 */
package unnamed;

public interface TabChangeListener {
    void onTabChanged(int index);
}
