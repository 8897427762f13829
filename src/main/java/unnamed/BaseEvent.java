package unnamed;

/**
 * Base of the payload-free events; a ViewEvent, so EventBinder can bind them too.
 */
public class BaseEvent extends ViewEvent {
}
