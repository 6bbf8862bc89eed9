/*
 * Stand-in for Material 3 Text (obfuscated as y.e0_2.b): a TextView, or, while a button's content
 * runs, the button's label. Zero values (0L, null) are the compiled call's defaults; color is a
 * Compose colour, fontSize sp, style a typography size in sp.
 */
package y;

import android.graphics.Typeface;
import android.widget.TextView;

public final class e0_2 {
    private e0_2() {
    }

    public static void b(String text, N.l_2 modifier, long color, long fontSize, v0.l_2 fontWeight, v0.q_2 fontFamily, long letterSpacing, Object textDecoration, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Object style, B.q_2 composer, int changed, int defaults) {
        if (composer.label != null) {
            composer.label.append(text);
            return;
        }
        TextView view = new TextView(composer.context);
        view.setText(text);
        view.setTextColor(color != 0L ? A_2.argb(color) : 0xDE000000);
        if (fontSize != 0L) {
            view.setTextSize(fontSize);
        } else if (style instanceof Float) {
            view.setTextSize((Float) style);
        }
        if (fontFamily != null || fontWeight != null) {
            view.setTypeface(fontFamily != null ? fontFamily.a : null, fontWeight != null ? Typeface.BOLD : Typeface.NORMAL);
        }
        composer.add(view);
        if (modifier != null) {
            modifier.apply(composer, view);
        }
    }
}
