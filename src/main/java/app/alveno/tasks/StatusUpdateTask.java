/*
 * Posted to AlvenoDienst.haupt by ConfigBuilder.updateState. Kind 2 ends the session for a
 * permanent Disconnected with its reason; kind 3 shows the new StatusDisplay in the notification,
 * and once connected asks for a full frame so the technician sees the screen at once.
 */
package app.alveno.tasks;

import android.app.NotificationManager;

import app.crypto.handshake.Disconnected;

import ch.it64.alveno.AlvenoDienst;

public final class StatusUpdateTask implements Runnable {
    public final int kind;
    public final AlvenoDienst service;
    public final Object value;

    public StatusUpdateTask(int kind, AlvenoDienst service, Object value) {
        this.kind = kind;
        this.service = service;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AlvenoDienst alvenoDienst = this.service;
        if (this.kind == 2) {
            alvenoDienst.beenden(((Disconnected) this.value).reason);
            return;
        }
        if (!alvenoDienst.laeuft) {
            return;
        }
        StatusDisplay status = (StatusDisplay) this.value;
        String text;
        switch (status.phase) {
            case VERBINDEN:
                text = "Verbinde mit dem Server …";
                break;
            case WARTEN:
                text = "Code " + status.code + " – warte auf den Techniker …";
                break;
            case AUSHANDELN:
                text = "Techniker verbindet sich …";
                break;
            case VERBUNDEN:
                text = "Verbunden mit " + status.technician;
                break;
            default:
                text = status.message;
                break;
        }
        alvenoDienst.getSystemService(NotificationManager.class).notify(1, alvenoDienst.meldung(text));
        if (status.phase == ConnectionPhase.VERBUNDEN) {
            AlvenoDienst.forceFrameCapture(alvenoDienst);
        }
    }
}
