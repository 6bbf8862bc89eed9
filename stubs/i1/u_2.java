/* Stand-in for Kotlin's EmptyMap (obfuscated as i1.u_2): the shared empty map `d`. */
package i1;

import java.util.Collections;
import java.util.Map;

public final class u_2 {
    public static final Map d = Collections.emptyMap();

    private u_2() {
    }
}
