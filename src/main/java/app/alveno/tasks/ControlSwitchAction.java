/*
 * Change handler of the control switch, kind 3: writes the new value into
 * SessionState.controlRequested.
 */
package app.alveno.tasks;

import h1.x_2;

import u1.c_2;

public final class ControlSwitchAction implements c_2 {
    public final int kind;

    public ControlSwitchAction(int kind) {
        this.kind = kind;
    }

    @Override // u1.c_2
    public final Object i(Object checked) {
        SessionState.controlRequested.g(null, (Boolean) checked);
        return x_2.a;
    }
}
