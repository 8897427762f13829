/*
 * Request base that copies a PageInfo's size and page at construction, so later changes to that
 * PageInfo don't reach it.
 */
package unnamed;

public class PagedRequest extends BaseRequest {
    private final int size;
    private final int page;

    public PagedRequest(PageInfo pageInfo) {
        this.size = pageInfo.size;
        this.page = pageInfo.page;
    }
}
