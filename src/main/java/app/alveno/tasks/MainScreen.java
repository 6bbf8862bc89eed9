/*
 * The app's one screen, in a padded column: the pairing code while one is set, a card with
 * ConnectionStatusCard for a running session (or the message of a stopped one), the start or
 * stop button, a card with TechnicianControlCard, and, while setupDialog is true, the
 * accessibility setup dialog. Status comes from SessionState.displayState, the two switches'
 * states from SessionState.
 */
package app.alveno.tasks;

import B.e0_2;
import B.o0_2;

import q.e_2;

public final class MainScreen {
    /**
     * Packed colour values: the ARGB value sits in the upper 32 bits and the lower 32 bits stay
     * zero.
     */
    public static final long primaryColor = 0xFF1565C0_00000000L;
    public static final long secondaryColor = 0xFF2E7D32_00000000L;

    public static void content(u1.a_2 start, u1.a_2 stop, u1.a_2 openSettings, B.q_2 composer, int changed) {
        e0_2 status = B.d_2.q(SessionState.displayState, composer);
        e0_2 accessibility = B.d_2.q(SessionState.accessibilityActive, composer);
        e0_2 control = B.d_2.q(SessionState.controlRequested, composer);
        composer.Q(-1106250178);
        Object cachedDialog = composer.H();
        // The dialog flag lives in this screen's slot, so it survives recompositions.
        if (cachedDialog == B.l_2.a) {
            // The flag starts false, so the setup dialog is closed the first time the screen is
            // shown; later passes get this same object back from the slot.
            cachedDialog = new e0_2(Boolean.FALSE);
            composer.Y(cachedDialog);
        }
        e0_2 setupDialog = (e0_2) cachedDialog;
        composer.q(false);
        N.l_2 paddedModifier = androidx.compose.foundation.layout.b_2.c(N.i_2.a, 24);
        q.r_2 columnPolicy = q.p_2.a(new e_2(16), composer, 6);
        int keyHash = composer.N;
        o0_2 localMap = composer.m();
        N.l_2 columnModifier = N.m_2.c(composer, paddedModifier);
        j0.n_2 nodeFactory = j0.i_2.b;
        composer.S();
        if (composer.M_3) {
            composer.l(nodeFactory);
        } else {
            composer.b0();
        }
        B.d_2.J(composer, columnPolicy, j0.i_2.e);
        B.d_2.J(composer, localMap, j0.i_2.d);
        if (composer.M_3 || !v1.h_2.a(composer.H(), keyHash)) {
            B.m_2.j(keyHash, composer, keyHash, j0.i_2.f);
        }
        B.d_2.J(composer, columnModifier, j0.i_2.c);
        // The StatusDisplay is read afresh on every pass, so the code, card, message and button
        // below always reflect the latest SessionState.displayState.
        StatusDisplay statusDisplay = (StatusDisplay) status.getValue();
        // Every phase except AUS counts as running, so a session that is still connecting or
        // waiting already gets the status card and the stop button.
        boolean running = statusDisplay.phase != ConnectionPhase.AUS;
        if (!D1.j_2.E0(statusDisplay.code)) {
            composer.Q(-1106240547);
            y.e0_2.b("Ihr Code für den Techniker", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 131070);
            y.e0_2.b(statusDisplay.code, null, 0L, e2.d_2.F(36), v0.l_2.h, v0.q_2.c, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131006);
            composer.q(false);
        }
        // The running branch wins: with phase WARTEN and a message set, only the status card
        // appears, and the message shows once the phase is AUS again.
        if (running) {
            composer.Q(-1106236812);
            y.m_2.a(null, J.f_2.b(-1406126361, new ConnectionStatusCard(statusDisplay), composer), composer, 0);
            composer.q(false);
        } else if (!D1.j_2.E0(statusDisplay.message)) {
            composer.Q(-1106233030);
            y.e0_2.b(statusDisplay.message, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
            composer.q(false);
        }
        // The action and the label are chosen by the same flag, so the stop action always comes
        // with the stop label and the start action with the start label.
        y.P_2.a(running ? stop : start, null, false, null, null, null, running ? ComposableSingletons.stopButton : ComposableSingletons.startButton, composer, 805306368);
        y.m_2.a(null, J.f_2.b(-1015406322, new TechnicianControlCard(accessibility, control, setupDialog), composer), composer, 0);
        // The dialog shows while the shared flag is true, and the dismiss handler, the confirm
        // button content and the other button each hold that same flag object.
        if (((Boolean) setupDialog.getValue()).booleanValue()) {
            composer.Q(-1106225408);
            y.i_2.a(new StateSetterAction(setupDialog, 0), J.f_2.b(-1287457123, new ActionButtonContent(openSettings, setupDialog), composer), J.f_2.b(-1185036803, new RemoteSupportLambda(3, setupDialog), composer), ComposableSingletons.accessibilityTitle, ComposableSingletons.accessibilityText, composer, 0);
            composer.q(false);
        }
        composer.q(true);
    }
}
