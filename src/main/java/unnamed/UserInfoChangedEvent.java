/*
 * Marker event with no payload; subscribers act on its type alone.
 */
package unnamed;

public final class UserInfoChangedEvent extends BaseEvent
{
}
