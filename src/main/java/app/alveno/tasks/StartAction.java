/*
 * Runs one HauptAktivitaet button action, chosen by kind. Kind 0 starts a session, kind 1 stops
 * the service, and any other kind opens the system accessibility settings.
 */
package app.alveno.tasks;

import J1.I_2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import ch.it64.alveno.AlvenoDienst;
import ch.it64.alveno.HauptAktivitaet;

import h1.x_2;

import u1.a_2;

import v1.h_2;

public final class StartAction implements a_2 {
    public final int kind;
    public final HauptAktivitaet activity;

    public StartAction(HauptAktivitaet hauptAktivitaet, int kind) {
        this.kind = kind;
        this.activity = hauptAktivitaet;
    }

    @Override // u1.a_2
    public final Object d() {
        x_2 unit = x_2.a;
        HauptAktivitaet hauptAktivitaet = this.activity;
        switch (this.kind) {
            case 0:
                // Resets the shared display to blank (phase AUS, empty texts) before a new
                // attempt, so nothing from a previous session stays on screen.
                StatusDisplay statusDisplay = new StatusDisplay(null, null, null, 31);
                I_2 displayState = SessionState.displayState;
                displayState.g(null, statusDisplay);
                // On API 33 and later, a missing notification permission is requested first
                // through permissionLauncher, and capture is not launched here. Earlier versions,
                // or a permission already granted, go straight to capture.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && hauptAktivitaet.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                    hauptAktivitaet.permissionLauncher.q("android.permission.POST_NOTIFICATIONS");
                } else {
                    hauptAktivitaet.launchScreenCapture();
                }
                return unit;
            case 1:
                h_2.e(hauptAktivitaet, "ctx");
                // Stopping uses startService with the STOP action, so the service receives the
                // request as an Intent.
                hauptAktivitaet.startService(new Intent(hauptAktivitaet, AlvenoDienst.class).setAction("ch.it64.alveno.STOP"));
                return unit;
            default:
                hauptAktivitaet.startActivity(new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
                return unit;
        }
    }
}
