/* Stand-in for okhttp3.Request (obfuscated as W0.b_2): url a, method b, headers c, body d, tags e. */
package W0;

import java.util.Map;

import W1.k_2;
import W1.m_2;

public final class b_2 {
    public final m_2 a;
    public final String b;
    public final k_2 c;
    public final Object d;
    public final Map e;

    public b_2(m_2 url, String method, k_2 headers, Object body, Map tags) {
        this.a = url;
        this.b = method;
        this.c = headers;
        this.d = body;
        this.e = tags;
    }

    /** newBuilder */
    public S0.t_2 g() {
        return new S0.t_2(this);
    }

    /** The served okhttp's request with the same URL and headers, less the upgrade headers that it sets itself. */
    public okhttp3.Request h() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(a.a);
        for (int i = 0; i < c.b.size(); i += 2) {
            String name = c.b.get(i);
            if (!name.regionMatches(true, 0, "Sec-WebSocket-", 0, 14) && !name.equalsIgnoreCase("Upgrade") && !name.equalsIgnoreCase("Connection")) {
                builder.header(name, c.b.get(i + 1));
            }
        }
        return builder.build();
    }
}
