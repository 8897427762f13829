package unnamed;

/**
 * HomeView under the name IndexActivity implements.
 */
public interface LocationListener extends HomeView {
}
