/*
 * Draws the body of a card for technician control: a heading, then content chosen by
 * accessibilityEnabled, all inside a column built from paddedModifier. When that state is true, a
 * row holds a weighted label and a toggle showing remoteControlEnabled, followed by a text that
 * depends on the same state. When it is false, an explanation and a button appear, and the
 * button's action is a StateSetterAction with variant 1 on setupDialogVisible. The three e0_2
 * states come from the caller; of these, only setupDialogVisible is handed to a writer here.
 */
package app.alveno.tasks;

import B.Z_2;
import B.a1_2;
import B.e0_2;
import B.o0_2;

import androidx.compose.foundation.layout.LayoutWeightElement;

import q.K_2;
import q.L_2;
import q.e_2;

import y.P_2;
import y.j0_2;
import y.k0_2;

public final class TechnicianControlCard implements u1.f_2 {
    public final e0_2 accessibilityEnabled;
    public final e0_2 remoteControlEnabled;
    public final e0_2 setupDialogVisible;

    public TechnicianControlCard(e0_2 accessibilityEnabled, e0_2 remoteControlEnabled, e0_2 setupDialogVisible) {
        this.accessibilityEnabled = accessibilityEnabled;
        this.remoteControlEnabled = remoteControlEnabled;
        this.setupDialogVisible = setupDialogVisible;
    }

    @Override // u1.f_2
    public final Object e(Object scopeArg, Object composerArg, Object changedArg) {
        q.s_2 scope = (q.s_2) scopeArg;
        B.q_2 composer = (B.q_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        v1.h_2.e(scope, "$this$Card");
        // Only composer.L() runs when changed & 17 equals 16, meaning bit 16 is set and bit 1
        // clear (16 and 48 match, 17 does not), and composer.y() is true.
        if ((changed & 17) == 16 && composer.y()) {
            composer.L();
        } else {
            N.l_2 paddedModifier = androidx.compose.foundation.layout.b_2.c(N.i_2.a, 16);
            q.r_2 columnPolicy = q.p_2.a(new e_2(8), composer, 6);
            int keyHash = composer.N;
            o0_2 localMap = composer.m();
            N.l_2 columnModifier = N.m_2.c(composer, paddedModifier);
            j0.n_2 nodeFactory = j0.i_2.b;
            composer.S();
            // composer.M_3 picks composer.l(nodeFactory) or composer.b0(), and the same flag also
            // forces the key-hash write below, which otherwise runs only when H() differs from
            // keyHash.
            if (composer.M_3) {
                composer.l(nodeFactory);
            } else {
                composer.b0();
            }
            B.d_2.J(composer, columnPolicy, j0.i_2.e);
            B.d_2.J(composer, localMap, j0.i_2.d);
            j0.h_2 setKeyHash = j0.i_2.f;
            if (composer.M_3 || !v1.h_2.a(composer.H(), keyHash)) {
                B.m_2.j(keyHash, composer, keyHash, setKeyHash);
            }
            B.d_2.J(composer, columnModifier, j0.i_2.c);
            a1_2 typography = k0_2.a;
            y.e0_2.b("Bedienung durch den Techniker", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((j0_2) composer.k(typography)).h, composer, 6, 65534);
            // accessibilityEnabled is read on every pass, so changing it switches branches; each
            // branch opens a group with its own Q key and closes it with q(false) before the
            // column closes.
            if (((Boolean) this.accessibilityEnabled.getValue()).booleanValue()) {
                composer.Q(79031969);
                L_2 rowPolicy = K_2.a(q.i_2.a, composer, 48);
                int rowKeyHash = composer.N;
                o0_2 rowLocalMap = composer.m();
                N.l_2 rowModifier = N.m_2.c(composer, N.i_2.a);
                composer.S();
                if (composer.M_3) {
                    composer.l(nodeFactory);
                } else {
                    composer.b0();
                }
                B.d_2.J(composer, rowPolicy, j0.i_2.e);
                B.d_2.J(composer, rowLocalMap, j0.i_2.d);
                if (composer.M_3 || !v1.h_2.a(composer.H(), rowKeyHash)) {
                    B.m_2.j(rowKeyHash, composer, rowKeyHash, setKeyHash);
                }
                B.d_2.J(composer, rowModifier, j0.i_2.c);
                if (!(1.0f > 0.0)) {
                    throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
                }
                y.e0_2.b("Techniker darf das Handy bedienen", new LayoutWeightElement(a.a_2.n(1.0f, Float.MAX_VALUE), true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 131068);
                e0_2 remoteControl = this.remoteControlEnabled;
                // remoteControl is read here for the toggle and again below for the description.
                boolean checked = ((Boolean) remoteControl.getValue()).booleanValue();
                composer.Q(-569596362);
                Object cachedChange = composer.H();
                Z_2 empty = B.l_2.a;
                // The change handler is built once, while the slot holds the empty marker, and its
                // constructor receives none of this card's states.
                if (cachedChange == empty) {
                    cachedChange = new ControlSwitchAction(3);
                    composer.Y(cachedChange);
                }
                u1.c_2 onCheckedChange = (u1.c_2) cachedChange;
                composer.q(false);
                androidx.compose.material3.a_2.a(checked, onCheckedChange, null, false, null, composer, 48);
                // q(true) closes the row opened above, so the description text lands below the row
                // in the column.
                composer.q(true);
                y.e0_2.b(((Boolean) remoteControl.getValue()).booleanValue() ? "Der Techniker kann tippen, wischen und Text eingeben." : "Der Techniker sieht den Bildschirm nur.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((j0_2) composer.k(typography)).k, composer, 0, 65534);
                composer.q(false);
            } else {
                composer.Q(79621310);
                y.e0_2.b("Damit der Techniker tippen und wischen kann, braucht es einmalig die Bedienungshilfe «Musterhilfe». Ohne sie sieht er den Bildschirm nur.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((j0_2) composer.k(typography)).k, composer, 6, 65534);
                composer.Q(-1382893598);
                Object cachedAction = composer.H();
                Z_2 empty = B.l_2.a;
                // Built only while the slot holds the empty marker, so the setupDialogVisible
                // captured on the first pass stays in the stored action.
                if (cachedAction == empty) {
                    cachedAction = new StateSetterAction(this.setupDialogVisible, 1);
                    composer.Y(cachedAction);
                }
                u1.a_2 showSetupDialog = (u1.a_2) cachedAction;
                composer.q(false);
                J.a_2 setupButtonContent = ComposableSingletons.setupButton;
                P_2.d(showSetupDialog, null, false, null, null, null, setupButtonContent, composer, 805306374);
                composer.q(false);
            }
            // Closes the column opened at the start; both branches have already closed their own
            // groups, keeping the open and close calls balanced.
            composer.q(true);
        }
        return h1.x_2.a;
    }
}
