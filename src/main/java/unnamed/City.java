/*
 * City row stored by the litesuits ORM in table City and passed between Android components as a
 * Parcelable. CREATOR rebuilds a City through the protected Parcel constructor, which must read
 * fields in the same order writeToParcel writes them: id, city_code, belong_code, city_name.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("City")
public class City implements Parcelable {

        /**
         * Marked for auto-increment by the ORM. The public constructor leaves it at 0.
         */
        @PrimaryKey(AssignType.AUTO_INCREMENT)
        private int id;

        private int city_code;
        private int belong_code;
        private String city_name;

        /**
         * Note the argument order: belong_code comes before city_code. For example, City(10, 1001,
         * name) sets belong_code 10 and city_code 1001.
         */
        public City(int belong_code, int city_code, String city_name) {
                this.city_code = city_code;
                this.belong_code = belong_code;
                this.city_name = city_name;

        }

        public final int getCityCode() {
            return this.city_code;
        }

        public final String getCityName() {
                return this.city_name;
        }

        public static final Creator<City> CREATOR = new Creator<City>() {
                @Override
                public City createFromParcel(Parcel source) {
                        return new City(source);
                }

                @Override
                public City[] newArray(int size) {
                        return new City[size];
                }
        };

        /**
         * Must stay in step with writeToParcel. A field added there has to be read here at the
         * same position, or every later field shifts.
         */
        protected City(Parcel in) {
                this.id = in.readInt();
                this.city_code = in.readInt();
                this.belong_code = in.readInt();
                this.city_name = in.readString();
        }

        @Override
        public int describeContents() {
                return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeInt(this.city_code);
                dest.writeInt(this.belong_code);
                dest.writeString(this.city_name);
        }

        @Override
        public String toString() {
                // city_name is wrapped in single quotes, so an empty or null name still shows
                // clearly.
                return "City{" +
                        "id=" + id +
                        ", city_code=" + city_code +
                        ", belong_code=" + belong_code +
                        ", city_name='" + city_name + '\'' +
                        '}';
        }

}
