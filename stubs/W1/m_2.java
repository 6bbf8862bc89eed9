/* Stand-in for okhttp3.HttpUrl (obfuscated as W1.m_2), holding the served okhttp's parsed URL. */
package W1;

import okhttp3.HttpUrl;

public final class m_2 {
    public final HttpUrl a;

    m_2(HttpUrl url) {
        this.a = url;
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
