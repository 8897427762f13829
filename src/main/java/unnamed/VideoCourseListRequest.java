/*
 * Paged request tagged VideoListCourse with an optional category id.
 */
package unnamed;

@ApiName(value = "VideoListCourse")
public final class VideoCourseListRequest extends PagedRequest {
    /**
     * Boxed, so null is allowed.
     */
    private final Long category_id;

    public VideoCourseListRequest(PageInfo pageInfo, Long category_id) {
        super(pageInfo);
        this.category_id = category_id;
    }
}
