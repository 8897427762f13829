package unnamed;

/**
 * Base of the events posted on RxBus; EventBinder.onEvent binds handlers by subclass.
 */
public class ViewEvent {
}
