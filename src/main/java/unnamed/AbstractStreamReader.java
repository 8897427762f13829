package unnamed;

public abstract class AbstractStreamReader {

	/**
	 * Loops until exactly size bytes fill buf from offset 0, and returns size on success.
	 */
	public final int readFully(byte[] buf, int size) throws ReadException {
        int total;
        int read;
        for (total = 0; total < size; total += read) {
            read = read(buf, 0 + total, size - total);
            // A zero or negative read counts as a closed peer, so a short stream throws instead of
            // looping forever.
            if (read <= 0) {
                throw new ReadException("Cannot read. Remote side has closed. Tried to read " + size + " bytes, but only got " + total + " bytes. (This is often indicative of an internal error on the server side. Please check your server logs.)", (byte) 0);
            }
        }
        return total;
	 }
	  
	 public abstract int read(byte[] buf, int off, int size) throws ReadException;
	  
	 public void onProgress(int readedBytes) {
	    // do nothing
	 }
	  
	 public byte[] getBuffer() {
	     return null;
	 }
	  
	 /**
	  * Defaults to zero; subclasses override this when they can report buffered bytes.
	  */
	 public int available() {
	     return 0;
	 }
	  
	 public abstract void write(byte[] buff, int off, int len) throws ReadException;
	  
	 /**
	  * Returns -1 by default, meaning the remaining length is not tracked.
	  */
	 public int getRemaining() {
	     return -1;
	 }
	  
}
