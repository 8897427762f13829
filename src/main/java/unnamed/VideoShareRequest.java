/*
 * Immutable request tagged VideoShare carrying one video id.
 */
package unnamed;

@ApiName(value = "VideoShare")
public final class VideoShareRequest extends BaseRequest {
    private final long video_id;

    public VideoShareRequest(long video_id) {
        this.video_id = video_id;
    }
}
