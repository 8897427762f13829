/*
 * Response holding one comment's content, its author's nickname, head photo, is_expert value and
 * comment count, and its creation time.
 */
package unnamed;

import java.util.Date;

public final class CommentUser extends BaseResponse {
    public String content;
    private long id;
    private long user_id;
    public int is_expert;
    public int count_comment;
    public String headphoto;
    public String nickname;
    public Date create_at;
}
