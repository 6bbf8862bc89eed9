/* Stand-in for Kotlin's CollectionsKt (obfuscated as i1.l_2): joinToString (k0), toMutableList (r0). */
package i1;

import java.util.ArrayList;
import java.util.Collection;

public final class l_2 {
    private l_2() {
    }

    /** joinToString with the given separator; the default prefix, postfix and transform (mask 62). */
    public static String k0(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Object transform, int mask) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                sb.append(separator);
            }
            sb.append(item);
            first = false;
        }
        return sb.toString();
    }

    public static ArrayList r0(Collection items) {
        return new ArrayList(items);
    }
}
