/* Stand-in for Compose's size modifiers (obfuscated as c_2): field b fills the parent, b(modifier, dp) sets a size. */
package androidx.compose.foundation.layout;

import N.l_2;

public final class c_2 {
    public static final l_2 b = new l_2();

    static {
        b.fill = true;
    }

    private c_2() {
    }

    public static l_2 b(l_2 modifier, float dp) {
        l_2 sized = modifier.copy();
        sized.size = dp;
        return sized;
    }
}
