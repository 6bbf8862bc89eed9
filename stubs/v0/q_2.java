/* Stand-in for Compose's FontFamily (obfuscated as v0.q_2): c is monospace. */
package v0;

import android.graphics.Typeface;

public final class q_2 {
    public static final q_2 c = new q_2(Typeface.MONOSPACE);
    public final Typeface a;

    q_2(Typeface typeface) {
        this.a = typeface;
    }
}
