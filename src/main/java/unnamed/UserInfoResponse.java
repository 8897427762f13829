/*
 * Response with user data: session token, status, head photo, firsttime value, predicted day,
 * nickname and user id.
 */
package unnamed;

import java.util.Date;

public final class UserInfoResponse extends BaseResponse {
	
	public String token;
    public int status;
    public String headphoto;
    public int firsttime;
    public Date predict_day;
    public String nickname;
    public long user_id;

}
