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
        relay = new RelayServer(900);
        relay.start(0);
        System.setProperty("alveno.relay", relay.helperUrl());
        Geraet.dienst = null;
        Geraet.bedienungshilfe(false);
        SessionState.controlRequested.g(null, Boolean.FALSE);
        SessionState.displayState.g(null, new StatusDisplay(null, null, null, 31));
        activity = Robolectric.buildActivity(HauptAktivitaet.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        if (Geraet.dienst != null && Geraet.dienst.get().laeuft) {
            Geraet.dienst.get().beenden("Ende");
        }
        relay.shutdown();
    }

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

    void tippen(String label) {
        Geraet.weiter();
        Geraet.finden(activity, label).performClick();
        Geraet.weiter();
    }

    /** Start button, notification permission, capture answered with allow or deny. */
    void starten(boolean erlauben) {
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
        viewer = new TechnikerViewer(relay.viewerUrl(), anzeige().code, "Anna", "Musterfirma");
        return naechstes("code ").substring(5);
    }

    @Test
    public void startShowsCodeAndWaitsForTechnician() throws Exception {
        starten(true);
        warten(() -> zeigt("Warte auf den Techniker …"));
        assertTrue(Geraet.dienst.get().laeuft);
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
        viewer = new TechnikerViewer(relay.viewerUrl(), anzeige().code.toLowerCase(), "Anna", "Musterfirma");
        String code = naechstes("code ").substring(5);
        warten(() -> anzeige().phase == ConnectionPhase.VERBUNDEN);
        assertEquals("Anna, Musterfirma", anzeige().technician);
        assertEquals(code, anzeige().securityCode);
        assertTrue(zeigt("Sicherheitscode: " + code.substring(0, 3) + " " + code.substring(3, 6) + " " + code.substring(6)));
    }

    @Test
    public void viewerDecryptsConfigAndFrames() throws Exception {
        verbinden();
        String config = naechstes("config ");
        assertTrue(config, config.contains("\"codec\":\"jpeg\"") && config.contains("\"keyboard_input\":false"));
        warten(() -> Geraet.Projektion.letzte != null && Geraet.Projektion.letzte.flaeche != null);
        Geraet.Projektion.letzte.zeichnen(0xFF336699);
        AlvenoDienst dienst = Geraet.dienst.get();
        assertTrue(naechstes("frame ").matches("frame 1 " + dienst.bildB + "x" + dienst.bildH + " [1-9][0-9]*"));
        Geraet.Projektion.letzte.zeichnen(0xFF993366);
        assertTrue(naechstes("frame ").startsWith("frame 2 "));
    }
}
