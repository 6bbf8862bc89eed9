/* Stand-in for Kotlin stdlib helpers (obfuscated as a.a_2): setOf (H) and coerceAtMost (n). */
package a;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class a_2 {
    private a_2() {
    }

    public static Set H(Object[] items) {
        return Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(items)));
    }

    public static float n(float value, float maximum) {
        return Math.min(value, maximum);
    }
}
