/* Stand-in for kotlinx.serialization's JsonArray (obfuscated as T1.d_2); toString gives JSON text. */
package T1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Not a List, unlike kotlinx's JsonArray; values sit in a.
 */
public final class d_2 {
    public final List<Object> a;

    public d_2(List content) {
        this.a = Collections.unmodifiableList(new ArrayList<Object>(content));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (Object element : a) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append(u_2.text(element));
        }
        return sb.append(']').toString();
    }
}
