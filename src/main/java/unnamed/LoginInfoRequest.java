/*
 * Immutable request tagged UserLoginInfo carrying a pkg string, an OS name and version, and a user
 * id.
 */
package unnamed;

@ApiName(value = "UserLoginInfo")
public final class LoginInfoRequest extends BaseRequest {
    private final String pkg;
    private final String os_name;
    private final String os_version;
    private final long user_id;

    /**
     * The camel-case parameters fill the snake_case fields os_name, os_version and user_id.
     */
    public LoginInfoRequest(String pkg, String osName, String osVersion, long userId) {
        this.pkg = pkg;
        this.os_name = osName;
        this.os_version = osVersion;
        this.user_id = userId;
    }
}
