/*
 * Reads a text field of a JSON object; null when it is missing or not a string.
 */
package json;

import T1.u_2;

public final class JsonUtil {
    public static String getString(u_2 json, String key) {
        Object value = json.get(key);
        return value instanceof String ? (String) value : null;
    }
}
