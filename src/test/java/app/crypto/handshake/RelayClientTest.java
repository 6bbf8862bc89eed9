/*
 * Checks RelayClient's static handlers, its retry delays and SecureChannel under Robolectric,
 * reading results from the shared display state. Each test starts from a client whose display is
 * in the waiting phase with the code it was built with. handleStatus and handleKeyExchange either
 * change client fields at once or queue Runnables into a list the test runs itself. Display
 * updates posted to the main looper show only after ShadowLooper idles it.
 */
package app.crypto.handshake;

import B.X0_2;

import T1.u_2;

import app.alveno.tasks.ConfigBuilder;
import app.alveno.tasks.ConnectionPhase;
import app.alveno.tasks.SessionState;
import app.alveno.tasks.StatusDisplay;

import ch.it64.alveno.AlvenoDienst;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.LinkedHashMap;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import relay.RelaySocketListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** The rules the relay jobs rest on: status and key-offer fields, stale sockets, back-off, the channel. */
@RunWith(RobolectricTestRunner.class)
public class RelayClientTest {
    AlvenoDienst dienst;
    RelayClient client;

    @Before
    public void setUp() {
        // laeuft is set by hand so the service counts as running, and the display is reset because
        // SessionState's fields are static and outlive each test.
        dienst = org.robolectric.Robolectric.buildService(AlvenoDienst.class).create().get();
        dienst.laeuft = true;
        SessionState.displayState.g(null, new StatusDisplay(ConnectionPhase.WARTEN, "AB-12 cd", "", "", ""));
        client = new RelayClient("AB-12 cd", new LinkedHashMap<>(), new ConfigBuilder(dienst));
    }

    /**
     * displayState holds an untyped value, hence the cast.
     */
    StatusDisplay anzeige() {
        return (StatusDisplay) SessionState.displayState.getValue();
    }

    @Test
    public void statusFieldsMissingOrUnknownChangeNothing() {
        ArrayList<Runnable> tasks = new ArrayList<>();
        // A status message without a status field, an error with an unknown code and an error with
        // no code each leave the client running and queue nothing.
        RelayClient.handleStatus(client, u_2.b("{\"type\":\"status\"}"), tasks);
        RelayClient.handleStatus(client, u_2.b("{\"status\":\"error\",\"code\":\"later\"}"), tasks);
        RelayClient.handleStatus(client, u_2.b("{\"status\":\"error\"}"), tasks);
        assertTrue(tasks.isEmpty());
        assertFalse(client.stopped);
        // A paired status queues its display change instead of applying it; running the first task
        // puts the viewer's firma field into technician and moves to AUSHANDELN.
        RelayClient.handleStatus(client, u_2.b("{\"status\":\"paired\",\"viewer\":{\"firma\":\"Musterfirma\"}}"), tasks);
        tasks.get(0).run();
        assertEquals("Musterfirma", anzeige().technician);
        assertEquals(ConnectionPhase.AUSHANDELN, anzeige().phase);
    }

    @Test
    public void errorCodesStopWithTheirMessage() {
        // A known error code sets stopped at once, but the display change is posted to the main
        // looper, so the looper is idled before phase and message are read.
        RelayClient.handleStatus(client, u_2.b("{\"status\":\"error\",\"code\":\"timeout\"}"), new ArrayList());
        assertTrue(client.stopped);
        ShadowLooper.idleMainLooper();
        assertEquals(ConnectionPhase.AUS, anzeige().phase);
        assertEquals("Innert 15 Minuten hat sich kein Techniker verbunden.", anzeige().message);
    }

    @Test
    public void keyOfferWithoutSaltOrBeforePairingIsIgnored() {
        ArrayList<Runnable> tasks = new ArrayList<>();
        // Before paired is set, an offer with both fields is ignored; after it, an offer without
        // salt and one whose pub is not a usable key are ignored too, so no session exists and
        // nothing is queued.
        RelayClient.handleKeyExchange(client, null, u_2.b("{\"pub\":\"x\",\"salt\":\"eA==\"}"), tasks);
        client.paired = true;
        RelayClient.handleKeyExchange(client, null, u_2.b("{\"pub\":\"x\"}"), tasks);
        RelayClient.handleKeyExchange(client, null, u_2.b("{\"pub\":\"bm90IGEga2V5\",\"salt\":\"eA==\"}"), tasks);
        assertNull(client.session);
        assertTrue(tasks.isEmpty());
    }

    @Test
    public void staleSocketEventsAreDropped() {
        // Each listener carries the connection id it was made for; 1 differs from the client's
        // current 2, so both the error message and the failure are dropped: no stop and no retry
        // task.
        client.connectionId = 2;
        new RelaySocketListener(1, client).onMessage(null, "{\"type\":\"status\",\"status\":\"error\",\"code\":\"room_busy\"}");
        new RelaySocketListener(1, client).onFailure(null, new java.io.IOException(), null);
        assertFalse(client.stopped);
        assertNull(client.retryTask);
    }

    @Test
    public void backOffDelaysStopAtThirtySeconds() {
        // The delay grows with retryCount: 4 shows 15 s and 9 shows 30 s, the cap. The final stop
        // ends the client these calls left waiting to retry.
        client.retryCount = 4;
        RelayClient.scheduleReconnect(client, "Weg.");
        ShadowLooper.idleMainLooper();
        assertEquals("Weg. Neuer Versuch in 15 s …", anzeige().message);
        client.retryCount = 9;
        RelayClient.scheduleReconnect(client, "Weg.");
        ShadowLooper.idleMainLooper();
        assertEquals("Weg. Neuer Versuch in 30 s …", anzeige().message);
        client.stop("Aus.");
    }

    @Test
    public void channelRejectsForgedAndShortBlobs() throws Exception {
        // Both channels are built from the same arguments; after the first byte of the viewer's
        // blob is overwritten the helper side must throw, and an array of only 10 bytes must throw
        // too.
        SecureChannel viewerSide = new SecureChannel(new byte[32], new byte[32], "");
        SecureChannel helperSide = new SecureChannel(new byte[32], new byte[32], "");
        byte[] blob = viewerSide.encrypt(0, "{}".getBytes());
        blob[0] = 3;
        assertThrows(GeneralSecurityException.class, () -> helperSide.decrypt(blob));
        assertThrows(GeneralSecurityException.class, () -> helperSide.decrypt(new byte[10]));
    }
}
