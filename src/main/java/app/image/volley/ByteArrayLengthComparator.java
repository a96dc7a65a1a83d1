/*
 * Orders byte arrays by length, shortest first; the subtraction cannot overflow because both
 * lengths are non-negative.
 */
package app.image.volley;

import java.util.Comparator;

public final class ByteArrayLengthComparator implements Comparator<byte[]> {

    @Override
    public int compare(byte[] lhs, byte[] rhs) {
        return lhs.length - rhs.length;
    }
}
