/*
 * Video list reply. Each item holds a video string, an image string and a title, and the list
 * defaults to empty.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class VideoListResult extends BaseResponse {
    public static final class VideoItem implements Serializable{
    public String video;
    public String image;
    public String title;
  }
    public final List<VideoItem> list = CollectionsKt.emptyList();

}
