package unnamed;

public final class ReadException extends BaseException {

	protected int kind = 0;

    public ReadException() {
        super();
    }

    /**
     * Only this constructor sets kind to 1.
     */
    public ReadException(String message) {
        super(message);
        kind = 1;
    }

    /**
     * The flag argument is ignored, so kind stays 0.
     */
    public ReadException(String message, byte flag) {
        super(message);
    }

    public ReadException(Throwable cause) {
        super(cause);
        kind = 0;
    }
    
    /**
     * The argument is ignored; kind is always set to 4.
     */
    public ReadException(byte kind) {
        super();
        this.kind = 4;
    }

}
