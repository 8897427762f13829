/*
 * View callback that receives one selected VideoInfo object.
 */
package unnamed;

public interface AddressListener extends MVP.View
{
    void onAddressSelected(VideoInfo info);
}
