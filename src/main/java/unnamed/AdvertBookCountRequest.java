/*
 * Request for the AdvertBookCount call; it adds no fields to BaseRequest.
 */
package unnamed;

@ApiName(value = "AdvertBookCount")
public final class AdvertBookCountRequest extends BaseRequest {

}
