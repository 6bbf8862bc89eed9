/* Stand-in for okhttp3.Headers.Builder (obfuscated as B.p0_2): e adds, c builds. */
package B;

import java.util.ArrayList;
import java.util.List;

public final class p0_2 {
    private final List<String> namesAndValues;

    public p0_2(int capacity) {
        this.namesAndValues = new ArrayList<>(capacity * 2);
    }

    public p0_2 e(String name, String value) {
        namesAndValues.add(name);
        namesAndValues.add(value.trim());
        return this;
    }

    public W1.k_2 c() {
        return new W1.k_2(namesAndValues);
    }
}
