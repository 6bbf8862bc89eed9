/*
 * Reads the current SteuerDienst through its instanz field and forwards edit keys to it.
 */
package app.alveno.tasks;

import app.crypto.handshake.EditKey;

import ch.it64.alveno.SteuerDienst;

import v1.h_2;

public final class ControlServiceHelper {
    public static SteuerDienst getInstance() {
        return SteuerDienst.instanz;
    }

    public final void sendKey(EditKey taste) {
        h_2.e(taste, "taste");
        SteuerDienst instance = getInstance();
        // With no instance present, the key is dropped without error.
        if (instance != null) {
            instance.taste(taste);
        }
    }
}
