/* Stand-in for okhttp3.HttpUrl.Builder (obfuscated as W1.l_2): c parses, a builds. */
package W1;

import okhttp3.HttpUrl;

public final class l_2 {
    private HttpUrl url;

    /** parse: the URL given alone (base null) or resolved against base. */
    public l_2 c(m_2 base, String input) {
        url = base == null ? HttpUrl.get(input) : base.a.resolve(input);
        if (url == null) {
            throw new IllegalArgumentException("Invalid URL: " + input);
        }
        return this;
    }

    public m_2 a() {
        return new m_2(url);
    }
}
