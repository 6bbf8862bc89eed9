/*
 * Supplies the label content of five buttons as one class, where kind picks the text. The static
 * instances cover kinds 0 to 4 and are wrapped in ComposableSingletons. e receives the button
 * scope, a composer and an int of change flags. It then either calls composer.L() or draws the
 * label through e0_2.b.
 */
package app.alveno.tasks;

import e2.d_2;

import h1.x_2;

import q.M_2;

import u1.f_2;

import v1.h_2;

import y.e0_2;

public final class ButtonContent implements f_2 {
    public static final ButtonContent START_BUTTON = new ButtonContent(0);
    public static final ButtonContent STOP_BUTTON = new ButtonContent(1);
    public static final ButtonContent SETUP_BUTTON = new ButtonContent(2);
    public static final ButtonContent AGREE_BUTTON = new ButtonContent(3);
    public static final ButtonContent LATER_BUTTON = new ButtonContent(4);
    /**
     * 0 is start, 1 stop, 2 setup and 3 agree. 4 and any other value take the default branch with
     * the "Nicht jetzt" label.
     */
    public final int kind;

    public ButtonContent(int kind) {
        this.kind = kind;
    }

    @Override // u1.f_2
    public final Object e(Object scopeArg, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                M_2 scope = (M_2) scopeArg;
                B.q_2 composer = (B.q_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                h_2.e(scope, "$this$Button");
                // When the flags masked by 17 equal 16 and composer.y() is true, composer.L() is
                // called instead of drawing the text. Example: changed 16 with y() true takes this
                // path, while changed 17 gives 17 after masking and always draws.
                if ((changed & 17) == 16 && composer.y()) {
                    composer.L();
                } else {
                    // Kinds 0 and 1 pass d_2.F(18) as the fourth argument and 3078 and 131062 as
                    // the last two ints. Kinds 2 to 4 pass 0L, 6 and 131070 in those places.
                    e0_2.b("Alveno starten", null, 0L, d_2.F(18), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 131062);
                }
                // Every branch returns x_2.a, whichever of the two paths was taken.
                return x_2.a;
            }
            case 1: {
                M_2 scope = (M_2) scopeArg;
                B.q_2 composer = (B.q_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                h_2.e(scope, "$this$Button");
                if ((changed & 17) == 16 && composer.y()) {
                    composer.L();
                } else {
                    e0_2.b("Alveno beenden", null, 0L, d_2.F(18), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 131062);
                }
                return x_2.a;
            }
            case 2: {
                M_2 scope = (M_2) scopeArg;
                B.q_2 composer = (B.q_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                h_2.e(scope, "$this$OutlinedButton");
                if ((changed & 17) == 16 && composer.y()) {
                    composer.L();
                } else {
                    e0_2.b("Bedienung einrichten", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 131070);
                }
                return x_2.a;
            }
            case 3: {
                M_2 scope = (M_2) scopeArg;
                B.q_2 composer = (B.q_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                h_2.e(scope, "$this$TextButton");
                if ((changed & 17) == 16 && composer.y()) {
                    composer.L();
                } else {
                    e0_2.b("Einverstanden", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 131070);
                }
                return x_2.a;
            }
            default: {
                M_2 scope = (M_2) scopeArg;
                B.q_2 composer = (B.q_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                h_2.e(scope, "$this$TextButton");
                if ((changed & 17) == 16 && composer.y()) {
                    composer.L();
                } else {
                    e0_2.b("Nicht jetzt", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 131070);
                }
                return x_2.a;
            }
        }
    }
}
