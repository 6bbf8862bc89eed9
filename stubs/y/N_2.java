/* Stand-in for Material 3 CircularProgressIndicator (obfuscated as y.N_2.a). */
package y;

import android.widget.ProgressBar;

public final class N_2 {
    private N_2() {
    }

    /**
     * Ignores color, strokeWidth, trackColor and cap, unlike Material.
     */
    public static void a(N.l_2 modifier, long color, float strokeWidth, long trackColor, int cap, B.q_2 composer, int changed) {
        ProgressBar spinner = new ProgressBar(composer.context);
        spinner.setIndeterminate(true);
        composer.add(spinner);
        modifier.apply(composer, spinner);
    }
}
