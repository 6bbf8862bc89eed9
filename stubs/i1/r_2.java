/* Stand-in for Kotlin's MutableCollection.addAll(Iterable) (obfuscated as i1.r_2.d0). */
package i1;

import java.util.Collection;

public final class r_2 {
    private r_2() {
    }

    public static boolean d0(Collection target, Iterable items) {
        boolean changed = false;
        for (Object item : items) {
            changed |= target.add(item);
        }
        return changed;
    }
}
