/*
 * Stand-in for androidx.activity.result.contract.ActivityResultContract (obfuscated as e2.d_2),
 * bound to the app's activity: v builds the intent to launch, G may answer at once without
 * launching (null: launch), S turns the returned intent and result code into the output. The
 * merged static F stands in for Compose's Int.sp: a text size in sp, 0 meaning unspecified.
 */
package e2;

import android.content.Intent;

import ch.it64.alveno.HauptAktivitaet;

public abstract class d_2 {
    public abstract Intent v(HauptAktivitaet activity, Object input);

    public D0.c_2 G(HauptAktivitaet activity, Object input) {
        return null;
    }

    public abstract Object S(Intent intent, int resultCode);

    public static long F(int sp) {
        return sp;
    }
}
