/* Stand-in for Material 3 Surface (obfuscated as y.Z_2.a): a white box around its content. */
package y;

import android.graphics.Color;
import android.widget.FrameLayout;

public final class Z_2 {
    private Z_2() {
    }

    public static void a(N.l_2 modifier, Object shape, long color, long contentColor, float tonalElevation, float shadowElevation, J.a_2 content, B.q_2 composer, int changed, int defaults) {
        FrameLayout surface = new FrameLayout(composer.context);
        // Always white, ignoring color, shape and elevations, unlike Material's Surface.
        surface.setBackgroundColor(Color.WHITE);
        composer.add(surface);
        modifier.apply(composer, surface);
        composer.inside(surface, () -> {
            composer.start("surface");
            content.g(composer, 0);
            composer.end();
        });
    }
}
