/* Stand-in for okio.ByteString (obfuscated as k2.k_2): j encodes UTF-8 text, k copies bytes. */
package k2;

import java.nio.charset.StandardCharsets;

public final class k_2 {
    public final byte[] a;

    private k_2(byte[] data) {
        this.a = data;
    }

    public static k_2 j(String text) {
        return new k_2(text.getBytes(StandardCharsets.UTF_8));
    }

    public static k_2 k(byte[] data) {
        return new k_2(data.clone());
    }
}
