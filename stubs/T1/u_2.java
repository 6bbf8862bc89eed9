/*
 * Stand-in for kotlinx.serialization's JsonObject (obfuscated as T1.u_2). get gives a nested
 * u_2, a T1.d_2 array, a String, a Number, a Boolean or null; toString gives the JSON text;
 * b parses JSON text (the host's org.json reads it).
 */
package T1;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class u_2 {
    public final Map<String, Object> a;

    public u_2(Map<String, Object> content) {
        this.a = Collections.unmodifiableMap(new LinkedHashMap<>(content));
    }

    public Object get(Object key) {
        return a.get(key);
    }

    /** Parses a JSON object; throws IllegalArgumentException for anything else. */
    public static u_2 b(String text) {
        try {
            return (u_2) from(new JSONObject(text));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    static Object from(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, from(object.get(key)));
            }
            return new u_2(map);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            java.util.List<Object> list = new java.util.ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(from(array.get(i)));
            }
            return new d_2(list);
        }
        return value == JSONObject.NULL ? null : value;
    }

    static String text(Object value) {
        if (value instanceof String) {
            return JSONObject.quote((String) value);
        }
        return String.valueOf(value);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Object> entry : a.entrySet()) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append(JSONObject.quote(entry.getKey())).append(':').append(text(entry.getValue()));
        }
        return sb.append('}').toString();
    }
}
