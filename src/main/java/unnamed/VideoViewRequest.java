/*
 * Immutable request tagged VideoView carrying one video id.
 */
package unnamed;

@ApiName(value = "VideoView")
public final class VideoViewRequest extends BaseRequest {
    private final long video_id;

    public VideoViewRequest(long video_id) {
        this.video_id = video_id;
    }
}
