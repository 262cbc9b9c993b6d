package classes;

import java.util.Random;

public final class LongArrayString {

    private final long[] words;

    /**
     * Writes up to eight bytes of the value into the array, low byte first.
     */
    private static void writeBytes(long w, byte[] b, int offset) {
        // The bound stops at the array end, so a final partial word writes fewer than eight bytes.
        for (int i = offset, lim = Math.min(b.length, (offset + 8)); i < lim;
                ++i, w >>= 8) {
            b[i] = (byte) w;
        }
    }
    
    private final static String charsetName = new String(new char[]{
        'U', 'T', 'F', '8'
    });
    
    /**
     * An empty array makes lares[0] throw; at least one word is required.
     */
    public LongArrayString(long[] lares) {
        this.words = lares.clone();         // Defensively copy.
        words[0] = lares[0];
    }

    // The first word seeds a Random whose values are XORed with the remaining words.
    @Override
    public final String toString() {
        final int L = words.length;

        // Example: three words give 16 bytes; a single word gives an empty string.
        byte[] extendedB = new byte[(L - 1) * 8];
        long pad = words[0];
        Random r = new Random(pad);

        for (int i = 1; i < L; i++) {
            long k = r.nextLong();
            long w = words[i];

            writeBytes(w ^ k, extendedB, (i - 1) * 8);
        }

        String concat;
        try {
            concat = new String(extendedB, charsetName);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }

        int zarm = concat.indexOf('\0');
        if (-1 == zarm) {
            return concat;                      // Nothing to truncate.
        }
        // Zero bytes pad the last word; everything from the first one is dropped.
        String s = concat.substring(0, zarm);   // Truncate at first null.
        return s;
    }
}
