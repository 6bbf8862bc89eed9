/*
 * Ends the session when the media projection stops. It posts ServiceAction kind 4 to the service's
 * haupt rather than calling beenden inside the callback.
 */
package app.alveno.tasks;

import android.media.projection.MediaProjection;

import ch.it64.alveno.AlvenoDienst;

public final class ProjectionStopCallback extends MediaProjection.Callback {
    public final AlvenoDienst service;

    public ProjectionStopCallback(AlvenoDienst alvenoDienst) {
        this.service = alvenoDienst;
    }

    @Override // android.media.projection.MediaProjection.Callback
    public final void onStop() {
        AlvenoDienst alvenoDienst = this.service;
        alvenoDienst.haupt.post(new ServiceAction(alvenoDienst, 4));
    }
}
