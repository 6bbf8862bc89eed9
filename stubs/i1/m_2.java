/* Stand-in for Kotlin's listOf(vararg) (obfuscated as i1.m_2.Y). */
package i1;

import java.util.Arrays;
import java.util.List;

public final class m_2 {
    private m_2() {
    }

    public static List Y(Object[] items) {
        return Arrays.asList(items);
    }
}
