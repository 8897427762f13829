/*
 * Immutable request tagged VideoCommentAdd carrying a user id, a video course id and the comment
 * content text.
 */
package unnamed;

/**
 * The content string is stored exactly as given.
 */
@ApiName(value = "VideoCommentAdd")
public final class VideoCommentAddRequest extends BaseRequest {
    private final long user_id;
    private final long video_course_id;
    private final String content;

    public VideoCommentAddRequest(long user_id, long video_course_id, String content) {
        this.user_id = user_id;
        this.video_course_id = video_course_id;
        this.content = content;
    }
}
