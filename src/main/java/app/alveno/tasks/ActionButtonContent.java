/*
 * Draws one button whose click action is a DialogButtonAction built from the given action and dialogState, and
 * whose content is ComposableSingletons.agreeButton. The click action is cached by the composer
 * and rebuilt when composer.f reports that the action changed.
 */
package app.alveno.tasks;

import B.e0_2;

import u1.e_2;

import y.P_2;

public final class ActionButtonContent implements e_2 {
    public final u1.a_2 action;
    public final e0_2 dialogState;

    public ActionButtonContent(u1.a_2 action, e0_2 dialogState) {
        this.action = action;
        this.dialogState = dialogState;
    }

    @Override // u1.e_2
    public final Object g(Object composerArg, Object changedArg) {
        B.q_2 composer = (B.q_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Only composer.L() runs when the low two bits of changed equal 2 and composer.y() is
        // true.
        if ((changed & 3) == 2 && composer.y()) {
            composer.L();
        } else {
            composer.Q(826385756);
            u1.a_2 action = this.action;
            boolean actionChanged = composer.f(action);
            Object cachedClick = composer.H();
            // Only action is checked, so a new dialogState arriving with the same action keeps the
            // click action built earlier.
            if (actionChanged || cachedClick == B.l_2.a) {
                cachedClick = new DialogButtonAction(1, action, this.dialogState);
                composer.Y(cachedClick);
            }
            u1.a_2 onClick = (u1.a_2) cachedClick;
            composer.q(false);
            P_2.e(onClick, null, false, null, null, null, ComposableSingletons.agreeButton, composer, 805306368);
        }
        return h1.x_2.a;
    }
}
