/*
 * Generic response envelope holding a status code, message, version, timestamp and a payload of
 * type T, read back through final getters.
 */
package unnamed;

public class ApiResponse<T> {
    /**
     * Starts at -1, so an envelope whose code was never filled reads as -1.
     */
    private int code = -1;
    private String version;
    private String msg;
    /**
     * Marked transient, so Java serialization and any library honouring that modifier skip the
     * payload; it is set only through setData.
     */
    private transient T data;
    private long timestamp;

    public final int getCode() {
        return this.code;
    }

    public final void setData(T t) {
        this.data = t;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final T getData() {
        return this.data;
    }
}
