/* Stand-in for kotlinx.serialization's JsonObjectBuilder (obfuscated as T1.v_2). */
package T1;

import java.util.LinkedHashMap;
import java.util.Map;

public final class v_2 {
    private final Map<String, Object> content = new LinkedHashMap<>();

    /** put: a u_2, d_2, String, Number, Boolean or null element under key. */
    public Object b(String key, Object element) {
        return content.put(key, element);
    }

    /** build */
    public u_2 a() {
        return new u_2(content);
    }
}
