/*
 * Reacts to changes of the display with id 0 while the service runs. It rebuilds capture when the
 * target size no longer matches the current frame size. Added and removed displays are ignored.
 */
package app.alveno.tasks;

import android.hardware.display.DisplayManager;
import android.view.Display;

import app.crypto.handshake.RelayClient;

import ch.it64.alveno.AlvenoDienst;

import h1.h_2;

public final class DisplayChangeListener implements DisplayManager.DisplayListener {
    public final AlvenoDienst service;

    public DisplayChangeListener(AlvenoDienst alvenoDienst) {
        this.service = alvenoDienst;
    }

    @Override // android.hardware.display.DisplayManager.DisplayListener
    public final void onDisplayAdded(int displayId) {
    }

    @Override // android.hardware.display.DisplayManager.DisplayListener
    public final void onDisplayChanged(int displayId) {
        // Changes on other displays never trigger a rebuild.
        if (displayId == Display.DEFAULT_DISPLAY) {
            AlvenoDienst alvenoDienst = this.service;
            if (alvenoDienst.laeuft) {
                h_2 size = alvenoDienst.zielGroesse();
                int width = ((Number) size.d).intValue();
                int height = ((Number) size.e).intValue();
                // Example: frames at 1080x2400 and a new target of 2400x1080 differ, so capture is
                // rebuilt. An unchanged 1080x2400 leaves everything as it is.
                if (width != alvenoDienst.bildB || height != alvenoDienst.bildH) {
                    alvenoDienst.aufnahmeEinrichten();
                    RelayClient relayClient = alvenoDienst.relais;
                    if (relayClient != null) {
                        // The relay may be null before a connection exists; in that case only
                        // capture is rebuilt.
                        relayClient.resendState();
                    }
                    // vollbild is set before signal.release(), so the flag is already true when
                    // the signal is given.
                    alvenoDienst.vollbild = true;
                    alvenoDienst.signal.release();
                }
            }
        }
    }

    @Override // android.hardware.display.DisplayManager.DisplayListener
    public final void onDisplayRemoved(int displayId) {
    }
}
