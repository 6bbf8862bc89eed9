/* Stand-in for Compose's padding modifier (obfuscated as b_2.c: padding on all sides in dp). */
package androidx.compose.foundation.layout;

import N.l_2;

public final class b_2 {
    private b_2() {
    }

    public static l_2 c(l_2 modifier, float dp) {
        l_2 padded = modifier.copy();
        padded.padding = dp;
        return padded;
    }
}
