/*
 * Stand-in for Material 3 Switch (obfuscated as androidx.compose.material3.a_2.a): a Switch
 * showing checked; a flip hands the new value to onCheckedChange and leaves showing it to the
 * next pass. The boolean and null arguments are the compiled call's defaults: it is enabled.
 */
package androidx.compose.material3;

import android.widget.Switch;

public final class a_2 {
    private a_2() {
    }

    public static void a(boolean checked, u1.c_2 onCheckedChange, N.l_2 modifier, boolean enabled, Object colors, B.q_2 composer, int changed) {
        Switch toggle = new Switch(composer.context);
        toggle.setChecked(checked);
        toggle.setOnCheckedChangeListener((view, isChecked) -> {
            if (onCheckedChange != null) {
                onCheckedChange.i(isChecked);
            }
        });
        composer.add(toggle);
        if (modifier != null) {
            modifier.apply(composer, toggle);
        }
    }
}
