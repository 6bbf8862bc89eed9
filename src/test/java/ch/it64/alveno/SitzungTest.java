/*
 * Drives whole sessions end to end under Robolectric: the main activity's buttons start the
 * service, a local RelayServer carries the traffic, and a TechnikerViewer joins with the shown
 * code and reports what it received as text events. Geraet gives access to the device side: the
 * running service, the accessibility switch, the capture and the views on screen. Tests poll
 * instead of blocking, because the relay and viewer run on other threads, and every polling turn
 * calls Geraet.weiter before checking again.
 */
package ch.it64.alveno;

import android.app.Activity;
import android.content.Intent;

import app.alveno.tasks.ConnectionPhase;
import app.alveno.tasks.SessionState;
import app.alveno.tasks.StatusDisplay;

import host.Geraet;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.RelayServer;
import standin.TechnikerViewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of a session, from the start button through the relay stand-in to the technician viewer. */
@RunWith(RobolectricTestRunner.class)
public class SitzungTest {
    RelayServer relay;
    HauptAktivitaet activity;
    TechnikerViewer viewer;

    @Before
    public void setUp() throws Exception {
        // The relay's helper URL is published as the alveno.relay system property before the
        // activity is built.
        relay = new RelayServer(900);
        relay.start(0);
        System.setProperty("alveno.relay", relay.helperUrl());
        // Static device and session state is reset before each activity is built: no service
        // reference, accessibility off, no control request and a fresh display.
        Geraet.dienst = null;
        Geraet.bedienungshilfe(false);
        SessionState.controlRequested.g(null, Boolean.FALSE);
        SessionState.displayState.g(null, new StatusDisplay(null, null, null, 31));
        activity = Robolectric.buildActivity(HauptAktivitaet.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // Only a service still running is ended; the relay is then shut down so the next test gets
        // a new server.
        if (Geraet.dienst != null && Geraet.dienst.get().laeuft) {
            Geraet.dienst.get().beenden("Ende");
        }
        relay.shutdown();
    }

    /**
     * Checks the condition every 20 ms for up to 15 s; once the deadline passes the assertion
     * fails the test with "timed out".
     */
    static void warten(BooleanSupplier bedingung) throws InterruptedException {
        for (long ende = System.currentTimeMillis() + 15000; !bedingung.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < ende);
            Geraet.weiter();
        }
    }

    StatusDisplay anzeige() {
        return (StatusDisplay) SessionState.displayState.getValue();
    }

    boolean zeigt(String text) {
        Geraet.weiter();
        return Geraet.bildschirm(activity).contains(text);
    }

    /**
     * weiter runs before the lookup and again after the click, so the click's effects are on
     * screen before the next check.
     */
    void tippen(String label) {
        Geraet.weiter();
        Geraet.finden(activity, label).performClick();
        Geraet.weiter();
    }

    /** Start button, notification permission, capture answered with allow or deny. */
    void starten(boolean erlauben) {
        // The start button first asks for the notification permission, which the test grants and
        // answers itself; the screen-capture request that follows is answered with OK and an empty
        // Intent, or with CANCELED and no data.
        tippen("Alveno starten");
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest permission = shadow.getLastRequestedPermission();
        assertEquals("android.permission.POST_NOTIFICATIONS", permission.requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(permission.requestedPermissions);
        activity.onRequestPermissionsResult(permission.requestCode, permission.requestedPermissions, new int[]{0});
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(capture.intent, erlauben ? Activity.RESULT_OK : Activity.RESULT_CANCELED, erlauben ? new Intent() : null);
        Geraet.weiter();
    }

    /**
     * Events that do not start with prefix are discarded, so a later call can no longer see them;
     * after 15 s without a match the test fails.
     */
    String naechstes(String prefix) throws InterruptedException {
        for (long ende = System.currentTimeMillis() + 15000; System.currentTimeMillis() < ende; ) {
            Geraet.weiter();
            String event = viewer.events.poll(20, TimeUnit.MILLISECONDS);
            if (event != null && event.startsWith(prefix)) {
                return event;
            }
        }
        throw new AssertionError("no viewer event " + prefix);
    }

    /** Starts, pairs the viewer, and waits for the key exchange. */
    String verbinden() throws Exception {
        starten(true);
        warten(() -> zeigt("Warte auf den Techniker …"));
        // The viewer joins with the code on the display; its first code event carries the security
        // code after the five-character prefix "code ".
        viewer = new TechnikerViewer(relay.viewerUrl(), anzeige().code, "Anna", "Musterfirma");
        return naechstes("code ").substring(5);
    }

    @Test
    public void startShowsCodeAndWaitsForTechnician() throws Exception {
        starten(true);
        warten(() -> zeigt("Warte auf den Techniker …"));
        assertTrue(Geraet.dienst.get().laeuft);
        // The pairing code is two groups of three capital letters or digits 2 to 9 joined by a
        // hyphen.
        assertTrue(anzeige().code.matches("[A-Z2-9]{3}-[A-Z2-9]{3}"));
        assertTrue(zeigt(anzeige().code));
        assertTrue(zeigt("[Alveno beenden]"));
    }

    @Test
    public void refusedCaptureStartsNothing() throws Exception {
        starten(false);
        assertNull(Geraet.dienst);
        assertTrue(zeigt("Ohne Freigabe des Bildschirms ist keine Alveno möglich."));
        assertTrue(zeigt("[Alveno starten]"));
    }

    @Test
    public void stopButtonEndsSession() throws Exception {
        starten(true);
        warten(() -> anzeige().phase == ConnectionPhase.WARTEN);
        tippen("Alveno beenden");
        assertFalse(Geraet.dienst.get().laeuft);
        assertEquals(ConnectionPhase.AUS, anzeige().phase);
        assertTrue(zeigt("[Alveno starten]"));
    }

    @Test
    public void pairingThenKeyExchangeShowsSameSecurityCode() throws Exception {
        starten(true);
        warten(() -> zeigt("Warte auf den Techniker …"));
        // The code is given in lower case, so pairing must still match it.
        viewer = new TechnikerViewer(relay.viewerUrl(), anzeige().code.toLowerCase(), "Anna", "Musterfirma");
        String code = naechstes("code ").substring(5);
        warten(() -> anzeige().phase == ConnectionPhase.VERBUNDEN);
        // The technician shows as name and firm joined by a comma and a space.
        assertEquals("Anna, Musterfirma", anzeige().technician);
        assertEquals(code, anzeige().securityCode);
        // The screen splits the security code after its third and sixth characters, e.g. ABCDEFGHI
        // as ABC DEF GHI.
        assertTrue(zeigt("Sicherheitscode: " + code.substring(0, 3) + " " + code.substring(3, 6) + " " + code.substring(6)));
    }

    @Test
    public void viewerDecryptsConfigAndFrames() throws Exception {
        verbinden();
        String config = naechstes("config ");
        // The first config the viewer receives names the jpeg codec and has keyboard input off.
        assertTrue(config, config.contains("\"codec\":\"jpeg\"") && config.contains("\"keyboard_input\":false"));
        // Once the capture has a surface, each zeichnen call must arrive as the next numbered
        // frame with the service's width and height and a positive last number.
        warten(() -> Geraet.Projektion.letzte != null && Geraet.Projektion.letzte.flaeche != null);
        Geraet.Projektion.letzte.zeichnen(0xFF336699);
        AlvenoDienst dienst = Geraet.dienst.get();
        assertTrue(naechstes("frame ").matches("frame 1 " + dienst.bildB + "x" + dienst.bildH + " [1-9][0-9]*"));
        Geraet.Projektion.letzte.zeichnen(0xFF993366);
        assertTrue(naechstes("frame ").startsWith("frame 2 "));
    }

    @Test
    public void viewerCommandsPingAndMaxResolution() throws Exception {
        verbinden();
        naechstes("config ");
        viewer.command("ping");
        assertTrue(naechstes("json ").contains("\"type\":\"pong\""));
        // Asking for 960 as the maximum resolution sends a new config with fps 45 and puts the
        // service on Resolution.LOW.
        viewer.command("maxres 960");
        String config = naechstes("config ");
        assertTrue(config, config.contains("\"fps\":45"));
        assertEquals(app.alveno.tasks.Resolution.LOW, Geraet.dienst.get().aufloesung);
    }

    @Test
    public void viewerLeftReturnsToWaiting() throws Exception {
        verbinden();
        warten(() -> anzeige().phase == ConnectionPhase.VERBUNDEN);
        viewer.command("quit");
        warten(() -> anzeige().phase == ConnectionPhase.WARTEN);
        assertTrue(zeigt("Warte auf den Techniker …"));
    }

    @Test
    public void relayErrorStopsWithItsMessage() throws Exception {
        starten(true);
        warten(() -> anzeige().phase == ConnectionPhase.WARTEN);
        // A second client joins on the helper URL and is assigned to viewer so naechstes reads its
        // events; once it reports waiting, the service connects again and the relay's answer stops
        // the session with the code-in-use message. The second client quits at the end.
        TechnikerViewer second = viewer = new TechnikerViewer(relay.helperUrl(), "x", "", "");
        naechstes("status waiting");
        Geraet.dienst.get().relais.connect();
        warten(() -> anzeige().phase == ConnectionPhase.AUS);
        assertEquals("Dieser Code ist schon in Gebrauch. Bitte neu starten.", anzeige().message);
        assertFalse(Geraet.dienst.get().laeuft);
        assertTrue(zeigt("Dieser Code ist schon in Gebrauch. Bitte neu starten."));
        second.command("quit");
    }

    @Test
    public void droppedSocketReconnectsWithBackOff() throws Exception {
        starten(true);
        warten(() -> anzeige().phase == ConnectionPhase.WARTEN);
        // Shutting the relay drops the socket; the first retry waits 1 s and the next 2 s, after
        // which retryCount is 2.
        relay.shutdown();
        warten(() -> anzeige().phase == ConnectionPhase.NEUVERSUCH);
        assertTrue(anzeige().message, anzeige().message.endsWith("Neuer Versuch in 1 s …"));
        warten(() -> anzeige().message.endsWith("Neuer Versuch in 2 s …"));
        assertEquals(2, Geraet.dienst.get().relais.retryCount);
    }

    @Test
    public void controlSwitchResendsFeaturesAndGatesInput() throws Exception {
        verbinden();
        naechstes("config ");
        // Turning accessibility on resends the config, but keyboard input stays off until the
        // switch is toggled.
        Geraet.bedienungshilfe(true);
        assertTrue(naechstes("config ").contains("\"keyboard_input\":false"));
        // back is sent while control is off; the ping's reply shows it was handled, and the later
        // count of global actions shows it did nothing.
        viewer.command("back");
        viewer.command("ping");
        naechstes("json ");
        Geraet.schalter(activity).toggle();
        assertTrue(naechstes("config ").contains("\"keyboard_input\":true"));
        assertTrue(zeigt("Der Techniker kann tippen, wischen und Text eingeben."));
        // With control on, home is one global action and tap and swipe are two dispatched
        // gestures.
        viewer.command("home");
        viewer.command("tap 0.5 0.25");
        viewer.command("swipe 0.5 0.8 0.5 0.2 300");
        warten(() -> shadowOf(SteuerDienst.instanz).getGesturesDispatched().size() == 2);
        assertEquals(List.of(android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_HOME), shadowOf(SteuerDienst.instanz).getGlobalActionsPerformed());
        Geraet.schalter(activity).toggle();
        naechstes("config ");
        // After control is off again, recents leaves the global action count at one.
        viewer.command("recents");
        viewer.command("ping");
        naechstes("json ");
        assertEquals(1, shadowOf(SteuerDienst.instanz).getGlobalActionsPerformed().size());
    }

    @Test
    public void textAndEditKeysGoIntoFocusedField() throws Exception {
        verbinden();
        Geraet.bedienungshilfe(true);
        Geraet.weiter();
        Geraet.schalter(activity).toggle();
        // Traced: Hallo, LEFT puts the cursor before o, BACKSPACE removes the second l, END moves
        // after o, and ! gives Halo! with the cursor | at the end.
        viewer.command("text Hallo");
        viewer.command("key LEFT");
        viewer.command("key BACKSPACE");
        viewer.command("key END");
        viewer.command("text !");
        warten(() -> Geraet.geschehen().contains("Feld: Halo!|"));
    }

    @Test
    public void projectionStopEndsSession() throws Exception {
        starten(true);
        warten(() -> anzeige().phase == ConnectionPhase.WARTEN);
        // A capture stopped by the system ends the service with the screen-lock message.
        Geraet.Projektion.letzte.systemStopp();
        Geraet.weiter();
        assertFalse(Geraet.dienst.get().laeuft);
        assertEquals("Die Bildschirmübertragung wurde beendet (z.B. Bildschirm gesperrt).", anzeige().message);
    }

    @Test
    public void setupDialogOpensSettingsOrCloses() throws Exception {
        tippen("Bedienung einrichten");
        assertTrue(zeigt("Bedienungshilfe verwenden"));
        // Nicht jetzt closes the dialog and opens nothing; Einverstanden closes it and opens the
        // accessibility settings.
        tippen("Nicht jetzt");
        assertFalse(zeigt("Bedienungshilfe verwenden"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        tippen("Bedienung einrichten");
        tippen("Einverstanden");
        assertFalse(zeigt("Bedienungshilfe verwenden"));
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
