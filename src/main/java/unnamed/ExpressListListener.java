/*
 * View callbacks for a loaded AdvertItem list, an integer status, and isActivityGone.
 */
package unnamed;

import java.util.List;

public interface ExpressListListener extends MVP.View
{
    void onListLoaded(List<AdvertResponse.AdvertItem> items);
    
    void onStatusChanged(int status);
    
    void isActivityGone();
}
