package unnamed;

/**
 * Parses a whole byte array into a message through one reused buffer, so an instance must not be
 * used by two threads at once.
 */
public final class ProtoParser {
    private final ParseInput input;
    private final ParseBuffer buffer;

    public ProtoParser() {
        this(new Readers.Default());
    }

    public ProtoParser(ReaderFactory readerFactory) {
        this.buffer = new ParseBuffer();
        this.input = readerFactory.createInput(this.buffer);
    }

    /**
     * Fills the buffer to span the whole array, reads the message, then always drops the array
     * reference and releases the input, even when parsing throws.
     */
    public final void parse(Parseable message, byte[] bytes) throws ParseException {
        try {
            ParseBuffer parseBuffer = this.buffer;
            int i = bytes.length;
            parseBuffer.bytes = bytes;
            parseBuffer.position = 0;
            parseBuffer.limit = i + 0;
            message.read(this.input);
        } finally {
            this.buffer.bytes = (byte[])null;
            this.input.release();
        }

    }
}
