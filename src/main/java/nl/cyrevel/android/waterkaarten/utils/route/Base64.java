package nl.cyrevel.android.waterkaarten.utils.route;

import android.util.Base64InputStream;
import android.util.Base64OutputStream;

/**
 * Base64 streams for embedding files in route XML: with {@link #ENCODE} a stream turns raw bytes
 * into Base64 text (one line, no breaks), with {@link #DECODE} it turns the text back.
 */
public final class Base64 {

    public static final int DECODE = 0;
    public static final int ENCODE = 1;

    private Base64() {
    }

    /**
     * Reads from the wrapped stream and returns its bytes encoded or decoded, per the options.
     */
    public static class InputStream extends Base64InputStream {
        public InputStream(java.io.InputStream in, int options) {
            super(in, android.util.Base64.NO_WRAP, (options & ENCODE) != 0);
        }
    }

    /**
     * Writes the bytes it is given to the wrapped stream encoded or decoded, per the options.
     */
    public static class OutputStream extends Base64OutputStream {
        public OutputStream(java.io.OutputStream out, int options) {
            super(out, android.util.Base64.NO_WRAP, (options & ENCODE) != 0);
        }
    }
}
