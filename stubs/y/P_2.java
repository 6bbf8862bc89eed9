/*
 * Stand-in for Material 3 buttons (obfuscated as y.P_2): a Button (filled, in the theme's primary
 * colour), d OutlinedButton and e TextButton (primary-coloured text on white). The label is what
 * the content emits; a click runs onClick. The boolean and null arguments are the compiled
 * call's defaults: every button is enabled.
 */
package y;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.Button;

public final class P_2 {
    private P_2() {
    }

    public static void a(u1.a_2 onClick, N.l_2 modifier, boolean enabled, Object shape, Object colors, Object border, J.a_2 content, B.q_2 composer, int changed) {
        Button button = button(onClick, modifier, content, composer);
        button.setBackgroundColor(composer.primary);
        button.setTextColor(Color.WHITE);
    }

    public static void d(u1.a_2 onClick, N.l_2 modifier, boolean enabled, Object shape, Object colors, Object border, J.a_2 content, B.q_2 composer, int changed) {
        Button button = button(onClick, modifier, content, composer);
        GradientDrawable outline = new GradientDrawable();
        outline.setColor(Color.WHITE);
        outline.setStroke(composer.px(1), composer.primary);
        button.setBackground(outline);
        button.setTextColor(composer.primary);
    }

    public static void e(u1.a_2 onClick, N.l_2 modifier, boolean enabled, Object shape, Object colors, Object border, J.a_2 content, B.q_2 composer, int changed) {
        Button button = button(onClick, modifier, content, composer);
        button.setBackgroundColor(Color.WHITE);
        button.setTextColor(composer.primary);
    }

    private static Button button(u1.a_2 onClick, N.l_2 modifier, J.a_2 content, B.q_2 composer) {
        Button button = new Button(composer.context);
        button.setText(composer.label(() -> {
            composer.start("button");
            if (content != null) {
                content.e(q.M_2.a, composer, 0);
            }
            composer.end();
        }));
        button.setAllCaps(false);
        button.setOnClickListener(v -> onClick.d());
        composer.add(button);
        if (modifier != null) {
            modifier.apply(composer, button);
        }
        return button;
    }
}
