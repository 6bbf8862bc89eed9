/* Stand-in for okhttp3.Headers (obfuscated as W1.k_2): names and values in turn; a is get. */
package W1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class k_2 {
    public final List<String> b;

    public k_2(List<String> namesAndValues) {
        this.b = Collections.unmodifiableList(new ArrayList<>(namesAndValues));
    }

    /** The last value under name, case-insensitive; null when absent. */
    public String a(String name) {
        for (int i = b.size() - 2; i >= 0; i -= 2) {
            if (b.get(i).equalsIgnoreCase(name)) {
                return b.get(i + 1);
            }
        }
        return null;
    }
}
