/*
 * Response holding one video's id, title, desp, image, video string, length, comment count,
 * category and status.
 */
package unnamed;

public final class VideoInfo extends BaseResponse {
    public int video_length;
    public long id;
    public String title;
    public String desp;
    public long video_category_id;
    public int count_comment;
    public String image;
    public String video_category_title;
    public String video;
    private int status;
}
