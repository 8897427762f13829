/*
 * Paged YuesaoCommentList request for one yuesao_id and role, optionally narrowed by ref_user_id.
 * fetchYuesaoCommentList builds it, passing its commentType in as role.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiName(value = "YuesaoCommentList")
public final class YuesaoCommentRequest extends PagedRequest {
  private final long yuesao_id;
  private final int role;
  /**
   * May be null; fetchYuesaoCommentsDefault always sends null here.
   */
  private final Long ref_user_id;

    public YuesaoCommentRequest(PageInfo pageInfo, long yuesao_id, int role, Long ref_user_id) {
        super(pageInfo);
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        this.yuesao_id = yuesao_id;
        this.role = role;
        this.ref_user_id = ref_user_id;
    }
}
