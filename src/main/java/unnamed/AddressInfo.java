/*
 * Address record used as the reply type for both AddressDefaultRequest and AddressLastRequest.
 */
package unnamed;

public final class AddressInfo extends PagedResponse {
    public final String nickname;
    public final String mobile;
    public final String address;
    private long id;
    public int provice;
    public int city;
    public int town;
    private int default_;

    public AddressInfo() {
        // The text fields start as empty strings, never null.
        this.nickname = "";
        this.mobile = "";
        this.address = "";
    }
}
