/*
 * Response holding a title, icon, link and desc string.
 */
package unnamed;

public final class ShareInfo extends BaseResponse {
    public String title;
    public String icon;
    public String link;
    public String desc;
}
