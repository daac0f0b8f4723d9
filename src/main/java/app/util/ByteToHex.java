/*
 * Formats a byte as two lowercase hex digits, and can also be called as a Kotlin one-argument
 * function.
 */
package app.util;

import java.util.Arrays;

final class ByteToHex extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ByteToHex instance = new ByteToHex();

    ByteToHex() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return toHex(((Number) obj).byteValue());
    }

    public final String toHex(byte b) {
        // A negative byte prints unsigned, so -1 gives ff.
        String format = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
        return format;
    }
}
