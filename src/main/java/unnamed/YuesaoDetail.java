/*
 * Response built from three nested serializable parts, profile, credit and college, plus an
 * is_collect int and an album_work array of strings. The profile holds price as Money along with
 * scores, level, birthday and a label list; the credit part holds descriptive strings, an array of
 * CertificateItem titles and an Integer array of charts. Each nested part is reachable only
 * through the public fields of this class.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import org.joda.money.Money;

public final class YuesaoDetail extends BaseResponse {
    public int is_collect;
    public YuesaoCredit credit;
    public CollegeInfo college;
    public YuesaoProfile profile;
    /**
     * Plain array field with no default, so it is null until assigned.
     */
    public String[] album_work;

    /**
     * Mixes public and private fields; among the private ones, collection_count is not readable
     * from outside this class.
     */
    public static final class YuesaoProfile implements Serializable {
        public int credit;
        public int service;
        public Money price;
        public String image;
        public float comment_score;
        public String introduce;
        public int level;
        private int collection_count;
        public String headphoto;
        public int province;
        public String nickname;
        public Date birthday;
        /**
         * Has no default, so it may be null rather than empty.
         */
        public List<String> label;
    }

    public static final class YuesaoCredit implements Serializable {
        private String honou;
        private String count;
        public String duration;
        private String length;
        public CertificateItem[] certificate;
        /**
         * Boxed Integer elements, so individual entries may be null.
         */
        public Integer[] charts;
        public String services;
        public String experience;
        private String satisfy;
        private String period;
    }

    /**
     * All fields are private and have no accessors here.
     */
    public static final class CollegeInfo implements Serializable {
        private String[] honour;
        private String headphoto;
        private String name;
    }

    /**
     * Holds only a title; used as the element type of YuesaoCredit.certificate.
     */
    public static final class CertificateItem implements Serializable {
        public String title;
    }
}
