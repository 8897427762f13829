/*
 * Serializable base for response types; it declares no members.
 */
package unnamed;

import java.io.Serializable;

public class BaseResponse implements Serializable {

}
