/*
 * Paged request tagged VideoCommentList carrying one video course id.
 */
package unnamed;

@ApiName(value = "VideoCommentList")
public final class VideoCommentListRequest extends PagedRequest {
    private final long video_course_id;

    public VideoCommentListRequest(PageInfo pageInfo, long videoCourseId) {
        super(pageInfo);
        this.video_course_id = videoCourseId;
    }
}
