/*
 * Immutable request tagged UserInfoUpdate carrying a user id, nickname, head photo and predict_at
 * date, with gender fixed.
 */
package unnamed;

import java.util.Date;

@ApiName(value = "UserInfoUpdate")
public final class UserInfoUpdateRequest extends BaseRequest {
    private final long user_id;
    private final String nickname;
    private final String headphoto;
    private final Date predict_at;
    /**
     * Always 0: set inline and not a constructor parameter, so every instance carries gender 0.
     */
    private final int gender = 0;

    public UserInfoUpdateRequest(long user_id, String nickname, String headphoto, Date predict_at) {
        this.user_id = user_id;
        this.nickname = nickname;
        this.headphoto = headphoto;
        this.predict_at = predict_at;
    }
}
