package unnamed;

/**
 * An owner that posts its LifecycleEvents on RxBus with itself as tag (as BaseFragment and
 * BaseActivity do), so RxUtils.lifecycleTransformer can end its streams on onDestroy.
 */
public interface LifecycleSource {
}
