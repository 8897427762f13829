/*
 * Data-free ViewEvent; code that subscribes for its class on the bus receives it.
 */
package unnamed;

public final class TokenExpiredEvent extends ViewEvent {
}
