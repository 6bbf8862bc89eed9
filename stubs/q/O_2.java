/* Stand-in for Compose's Spacer (obfuscated as q.O_2.a): an empty view sized by its modifier. */
package q;

import android.view.View;

public final class O_2 {
    private O_2() {
    }

    public static void a(B.q_2 composer, N.l_2 modifier) {
        View spacer = new View(composer.context);
        composer.add(spacer);
        modifier.apply(composer, spacer);
    }
}
