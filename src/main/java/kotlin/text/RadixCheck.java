/*
 * Validates a radix, throwing IllegalArgumentException with a message that names the rejected
 * value and the allowed range.
 */
package kotlin.text;

import kotlin.PublishedApi;

public final class RadixCheck extends b {
    // Rejects any radix outside 2..36
    @PublishedApi
    public static void checkRadix(int i) {
        kotlin.ranges.g_2 range = new kotlin.ranges.i_2(2, 36);
        // Both bounds are inclusive, so 2 and 36 pass while 1 and 37 throw.
        if (!(range.a() <= i && i <= range.b())) {
            throw new IllegalArgumentException(android.support.v4.media.a_2.d("radix ", i, " was not in valid range ")
                    .append(new kotlin.ranges.i_2(2, 36)).toString());
        }
    }
}
