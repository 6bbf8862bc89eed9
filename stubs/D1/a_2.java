/* Stand-in for Kotlin's Charsets (obfuscated as D1.a_2): `a` is UTF-8. */
package D1;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class a_2 {
    public static final Charset a = StandardCharsets.UTF_8;

    private a_2() {
    }
}
