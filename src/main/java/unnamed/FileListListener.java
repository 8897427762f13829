/*
 * View callback that receives the loaded list of Banner objects.
 */
package unnamed;

import java.util.List;

public interface FileListListener extends MVP.View
{
    void onFilesLoaded(List<YuesaoHomeResult.Banner> files);
}
