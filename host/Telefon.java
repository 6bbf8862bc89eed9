/*
 * The start: runs the app in its host (Robolectric) from a command, launches HauptAktivitaet,
 * prints what the screen shows and what the phone did after each step, and takes typed commands:
 *   tippe LABEL       tap the button with that label (on the screen or in the dialog)
 *   schalter          flip the control switch
 *   erlauben|ablehnen answer the open permission or screen-capture request
 *   hilfe an|aus      switch the accessibility service «Musterhilfe» on or off in the settings
 *   bild              the screen changes (the capture gets a new image)
 *   drehen            the phone turns (display 0 swaps width and height)
 *   sperren           the system ends the screen capture (screen locked)
 *   warte N           let N seconds pass (the relay session runs meanwhile)
 *   ende              quit
 * The relay setting -Dalveno.relay=ws://... points a started session at the relay stand-in.
 */
package host;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ch.it64.alveno.HauptAktivitaet;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = {Geraet.Manager.class, Geraet.Projektion.class, Geraet.Leser.class, Geraet.Hilfe.class})
public final class Telefon {
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Telefon.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void starten() throws Exception {
        ActivityController<HauptAktivitaet> controller = Robolectric.buildActivity(HauptAktivitaet.class).setup();
        HauptAktivitaet activity = controller.get();
        zeigen(activity);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("ende"); line = in.readLine()) {
            String[] w = line.trim().split("\\s+", 2);
            switch (w[0]) {
                case "tippe": {
                    View view = w.length > 1 ? Geraet.finden(activity, w[1]) : null;
                    if (view == null) {
                        System.out.println("Kein Knopf «" + (w.length > 1 ? w[1] : "") + "»");
                    } else {
                        view.performClick();
                    }
                    break;
                }
                case "schalter":
                    if (Geraet.schalter(activity) != null) {
                        Geraet.schalter(activity).toggle();
                    }
                    break;
                case "erlauben":
                case "ablehnen":
                    antworten(activity, w[0].equals("erlauben"));
                    break;
                case "hilfe":
                    controller.pause();
                    Geraet.bedienungshilfe(w.length > 1 && w[1].equals("an"));
                    controller.resume();
                    break;
                case "bild":
                    if (Geraet.Projektion.letzte != null && Geraet.Projektion.letzte.flaeche != null) {
                        Geraet.Projektion.letzte.zeichnen((int) (Math.random() * 0xFFFFFF) | 0xFF000000);
                    }
                    break;
                case "drehen":
                    Geraet.drehen();
                    break;
                case "sperren":
                    if (Geraet.Projektion.letzte != null) {
                        Geraet.Projektion.letzte.systemStopp();
                    }
                    break;
                case "warte":
                    for (long end = System.currentTimeMillis() + 1000L * Long.parseLong(w[1]); System.currentTimeMillis() < end; ) {
                        Geraet.weiter();
                        Thread.sleep(50);
                    }
                    break;
                default:
                    System.out.println("Befehle: tippe LABEL | schalter | erlauben | ablehnen | hilfe an|aus | bild | drehen | sperren | warte N | ende");
                    break;
            }
            zeigen(activity);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Answers the open request: the notification permission first, else the screen capture. */
    static void antworten(Activity activity, boolean ja) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest permission = shadow.getLastRequestedPermission();
        if (permission != null && !beantwortet.contains(permission)) {
            beantwortet.add(permission);
            if (ja) {
                shadowOf(activity.getApplication()).grantPermissions(permission.requestedPermissions);
            }
            activity.onRequestPermissionsResult(permission.requestCode, permission.requestedPermissions, new int[]{ja ? 0 : -1});
            return;
        }
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        if (request != null) {
            shadow.receiveResult(request.intent, ja ? Activity.RESULT_OK : Activity.RESULT_CANCELED, ja ? new Intent() : null);
        }
    }

    static final java.util.Set<Object> beantwortet = new java.util.HashSet<>();

    static void zeigen(Activity activity) {
        Geraet.weiter();
        System.out.println("---");
        for (String zeile : Geraet.bildschirm(activity)) {
            System.out.println(zeile);
        }
        for (String zeile : Geraet.geschehen()) {
            System.out.println(zeile);
        }
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null && started.getAction() != null && !started.getAction().startsWith("android.content.pm.")) {
            System.out.println("Geöffnet: " + started.getAction());
        }
    }
}
