package unnamed;

public final class DialogHelper {
    /**
     * Shared factory; the byte argument only selects the public constructor.
     */
    public static final DialogFactory factory = new DialogFactory((byte) 0);
}
