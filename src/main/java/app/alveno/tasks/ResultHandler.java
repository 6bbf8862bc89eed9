/*
 * Handles activity results for HauptAktivitaet, chosen by kind. Kind 0 takes the screen-capture
 * result, and any other kind takes the notification permission answer. The default kind then
 * launches screen capture. In kind 0, a granted capture starts AlvenoDienst in the
 * foreground.
 */
package app.alveno.tasks;

import J1.I_2;

import android.app.Activity;
import android.content.Intent;

import ch.it64.alveno.AlvenoDienst;
import ch.it64.alveno.HauptAktivitaet;

import e.b_2;

import v1.h_2;

public final class ResultHandler {
    public final int kind;
    public final HauptAktivitaet activity;

    public ResultHandler(HauptAktivitaet hauptAktivitaet, int kind) {
        this.kind = kind;
        this.activity = hauptAktivitaet;
    }

    public final void handleResult(Object output) {
        HauptAktivitaet hauptAktivitaet = this.activity;
        switch (this.kind) {
            case 0: {
                b_2 result = (b_2) output;
                h_2.e(result, "r");
                // The service gets the START action, ergebnis set to RESULT_OK and the returned
                // Intent as daten.
                if (result.d == Activity.RESULT_OK) {
                    Intent intent = result.e;
                    Intent serviceIntent = null;
                    if (intent != null) {
                        Intent startIntent = new Intent(hauptAktivitaet, AlvenoDienst.class).setAction("ch.it64.alveno.START").putExtra("ergebnis", Activity.RESULT_OK);
                        serviceIntent = startIntent.putExtra("daten", intent);
                        h_2.d(serviceIntent, "putExtra(...)");
                    }
                    // An OK result without a data Intent falls through and is handled like a
                    // refusal.
                    if (serviceIntent != null) {
                        hauptAktivitaet.startForegroundService(serviceIntent);
                        return;
                    }
                }
                // A refused or empty capture resets the display to AUS with an explanatory message
                // and does not start the service.
                StatusDisplay statusDisplay = new StatusDisplay(ConnectionPhase.AUS, "", "", "", "Ohne Freigabe des Bildschirms ist keine Alveno möglich.");
                I_2 displayState = SessionState.displayState;
                displayState.g(null, statusDisplay);
                return;
            }
            default: {
                hauptAktivitaet.launchScreenCapture();
                return;
            }
        }
    }
}
