/*
 * Carries a new comment on a yuesao for an order, tagged YuesaoCommentInsert. RequestRouter holds
 * no route for this class, so its reply class falls back to BaseResponse.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@ApiName(value = "YuesaoCommentInsert")
public final class YuesaoCommentInsertRequest extends BaseRequest {

    //评论关联的阿姨
    private final long yuesao_id;
    //用户id
    private final long user_id;
    //订单ID
    private final long order_id;
    //评论主体内容
    private final String content;
    //评论评分总分
    private final int score;
    //评论扩展数据
    private final String score_extend;
    //评论创建者角色
    private final int role;
    //评论的图片
    private final List<String> image;

    public YuesaoCommentInsertRequest(long yuesao_id, long user_id, long order_id, String content, int score,  String score_extend, int role, List<String> image) {
        // content and score_extend must be non-null, but image is stored as given. That means it
        // may be null, and the caller's list object itself is kept.
        Intrinsics.checkParameterIsNotNull(content, "content");
        Intrinsics.checkParameterIsNotNull(score_extend, "score_extend");
        this.yuesao_id = yuesao_id;
        this.user_id = user_id;
        this.order_id = order_id;
        this.content = content;
        this.score = score;
        this.score_extend = score_extend;
        this.role = role;
        this.image = image;
    }
}
