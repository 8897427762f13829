/*
 * View callback that receives regions as three levels of string-keyed maps.
 */
package unnamed;

import java.util.HashMap;

public interface RegionMapListener extends MVP.View
{
    void onRegionsLoaded(HashMap<String, HashMap<String, HashMap<String, String>>> regions);
}
