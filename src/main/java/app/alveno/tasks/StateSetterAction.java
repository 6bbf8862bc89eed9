/*
 * Writes a Boolean into the e0_2 state given at construction each time d() is called: variant 1
 * stores true, and variant 0 and every other variant store false, then each returns h1.x_2.a.
 */
package app.alveno.tasks;

import B.e0_2;

public final class StateSetterAction implements u1.a_2 {
    public final int variant;
    public final e0_2 state;

    public StateSetterAction(e0_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override // u1.a_2
    public final Object d() {
        h1.x_2 unit = h1.x_2.a;
        e0_2 state = this.state;
        // TechnicianControlCard builds variant 1 to set its setup-dialog state, and
        // RemoteSupportLambda builds variant 2 for its button's action.
        switch (this.variant) {
            case 0:
                state.setValue(Boolean.FALSE);
                return unit;
            case 1: {
                state.setValue(Boolean.TRUE);
                return unit;
            }
            default: {
                state.setValue(Boolean.FALSE);
                return unit;
            }
        }
    }
}
