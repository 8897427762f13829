/*
 * Paged comment reply made of two parts. One is a Score summary holding the average and the
 * per-aspect ScoreDetail values. The other is the data list of CommentItem entries, which defaults
 * to empty. Each CommentItem holds a rating, text, an image list, author fields, a user id and a
 * time.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class YuesaoCommentResult extends PagedResponse {
  /**
   * Throws UninitializedPropertyAccessException when score was never filled. Read the public field
   * directly to test whether it is present.
   */
  public final Score getScore() {
        Score score = this.score;
        if (score == null) {
            Intrinsics.throwUninitializedPropertyAccessException("score");
        }
        return score;
    }

  public YuesaoCommentResult.Score score;
  public final List<CommentItem> data = CollectionsKt.emptyList();

  public static final class Score implements Serializable {
   public float score_avg;
       public ScoreDetail score_detail;
  }

  /**
   * Comment entry. score is a float, and image may hold several strings.
   */
  public static final class CommentItem implements Serializable {
    private long comment_id;
        public float score;
        public String detail;
        public List<String> image;
        public int more_comment;
        public String product_days;
        private String nickname;
        public String headphoto;
        public String username;
        public long user_id;
        public Date time;
  }

  /**
   * Per-aspect scores, each a float alongside the overall score_avg in Score.
   */
  public static final class ScoreDetail implements Serializable {
     public float nurse;
       public float advice;
      public float communication;
      public float diet;
       public float education;
      public float patience;

  }
}
