/*
 * Click action of a dialog button, kind 1: closes the dialog, then runs the action.
 */
package app.alveno.tasks;

import B.e0_2;

import h1.x_2;

import u1.a_2;

public final class DialogButtonAction implements a_2 {
    public final int kind;
    public final a_2 action;
    public final e0_2 dialogState;

    public DialogButtonAction(int kind, a_2 action, e0_2 dialogState) {
        this.kind = kind;
        this.action = action;
        this.dialogState = dialogState;
    }

    @Override // u1.a_2
    public final Object d() {
        this.dialogState.setValue(Boolean.FALSE);
        this.action.d();
        return x_2.a;
    }
}
