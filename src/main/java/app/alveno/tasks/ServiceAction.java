/*
 * Runnable that runs one AlvenoDienst step chosen by kind, so the step can be posted for
 * later execution. 0 is failCaptureStart, 1 forceFrameCapture and 2 runSendLoop. 3 and the default
 * call beenden, each with its own user-facing reason.
 */
package app.alveno.tasks;

import ch.it64.alveno.AlvenoDienst;

public final class ServiceAction implements Runnable {
    public final int kind;
    public final AlvenoDienst service;

    public ServiceAction(AlvenoDienst alvenoDienst, int kind) {
        this.kind = kind;
        this.service = alvenoDienst;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AlvenoDienst.failCaptureStart(this.service);
                return;
            case 1:
                AlvenoDienst.forceFrameCapture(this.service);
                return;
            case 2:
                AlvenoDienst.runSendLoop(this.service);
                return;
            case 3:
                this.service.beenden("Der Techniker hat die Alveno beendet.");
                return;
            // Kind 4, which ProjectionStopCallback posts when the projection stops, lands here, as
            // does any unlisted kind.
            default:
                this.service.beenden("Die Bildschirmübertragung wurde beendet (z.B. Bildschirm gesperrt).");
                return;
        }
    }
}
