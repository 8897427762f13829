/*
 * Carries the fields for adding one address, tagged with the API name AddressAdd. The three text
 * fields are checked non-null in the constructor, and default_ is fixed at 0. RequestRouter
 * decodes the reply into IdentifiedEntity.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiName(
        value = "AddressAdd"
)
public final class AddressAddRequest extends BaseRequest {
    private final String nickname;
    private final String mobile;
    private final String address;
    private final int provice;
    private final int city;
    private final int town;
    private final int default_;
    private final long user_id;

    public AddressAddRequest(String nickname, String mobile, String address, int provice, int city, int town, long user_id) {
        // Throws at once on a null text field, before any field is assigned.
        Intrinsics.checkParameterIsNotNull(nickname, "nickname");
        Intrinsics.checkParameterIsNotNull(mobile, "mobile");
        Intrinsics.checkParameterIsNotNull(address, "address");
        this.nickname = nickname;
        this.mobile = mobile;
        this.address = address;
        this.provice = provice;
        this.city = city;
        this.town = town;
        // No constructor parameter sets this, so every instance holds 0.
        this.default_ = 0;
        this.user_id = user_id;
    }
}
