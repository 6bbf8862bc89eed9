/* Stand-in for Material 3 Card (obfuscated as y.m_2.a): a tinted box whose content runs in a column scope. */
package y;

import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

/**
 * Adds a fixed-colour rounded LinearLayout and composes content inside; Material 3 Card lets
 * callers choose colours.
 */
public final class m_2 {
    private m_2() {
    }

    public static void a(N.l_2 modifier, J.a_2 content, B.q_2 composer, int changed) {
        LinearLayout card = new LinearLayout(composer.context);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFF3EDF7);
        background.setCornerRadius(composer.px(12));
        card.setBackground(background);
        composer.add(card);
        if (modifier != null) {
            modifier.apply(composer, card);
        }
        composer.inside(card, () -> {
            composer.start("card" + content.key);
            content.e(q.s_2.a, composer, 0);
            composer.end();
        });
    }
}
