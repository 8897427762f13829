/*
 * Account record persisted by the litesuits ORM, with plain accessors over token, phone, nick
 * name, image, predicted day, status and id. The string fields start as empty strings and
 * predictDay as null, but the setters store whatever they are given, null included.
 */
package unnamed;

import java.util.Date;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * 登陆用户信息
 */
@Table("USER_ACCOUNT")
public class UserAccount {
    private String token = "";
    private String phone = "";//手机号

    private Date predictDay;

    public final void setId(long id) {
        this.id = id;
    }

    private String nickName = "";//昵称

    public final long getId() {
        return id;
    }

    private String image = "";//头像

    /**
     * The key is supplied by the code, not generated by the ORM, so setId has to run before the
     * record is stored.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private long id;

    public final void setPredictDay(Date predictDay) {
        this.predictDay = predictDay;
    }

    public final Date getPredictDay() {
        return predictDay;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getPhone() {
        return phone;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final String getNickName() {
        return nickName;
    }

    private int status;

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final String getToken() {
        return token;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final String getImage() {
        return image;
    }
}
