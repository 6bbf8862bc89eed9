/*
 * Listens to one relay socket of RelayClient; events of a socket whose connId is no longer the
 * client's connectionId are dropped. On open it sends the plain hello with the pairing code and
 * metadata. Text messages are relay statuses and the viewer's key offer; binary messages are
 * blobs of the SecureChannel: kind 0 holds a viewer command of RelayClient.allowedCommands or an
 * input event, kind 3 acknowledges a frame by its sequence number. A closed or failed socket
 * schedules a reconnect.
 */
package relay;

import B.X0_2;

import T1.u_2;
import T1.v_2;

import app.alveno.tasks.ControlServiceHelper;
import app.alveno.tasks.Resolution;
import app.crypto.handshake.EditKey;
import app.crypto.handshake.RelayClient;
import app.crypto.handshake.SecureChannel;

import ch.it64.alveno.AlvenoDienst;
import ch.it64.alveno.SteuerDienst;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

import json.JsonUtil;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public final class RelaySocketListener extends WebSocketListener {
    /**
     * The generation number of this socket; it is compared with the client's connectionId so
     * events from a replaced socket are ignored.
     */
    public final int connId;
    public final RelayClient client;

    public RelaySocketListener(int connId, RelayClient client) {
        this.connId = connId;
        this.client = client;
    }

    private boolean current() {
        // This is false once the client has moved to a newer socket or has been stopped, so late
        // events of an old socket change nothing.
        return this.connId == this.client.connectionId && !this.client.stopped;
    }

    @Override
    public final void onOpen(WebSocket webSocket, Response response) {
        if (!current()) {
            return;
        }
        v_2 hello = new v_2();
        e2.m_2.K(hello, "type", "hello");
        e2.m_2.K(hello, "role", "helper");
        e2.m_2.K(hello, "code", this.client.pairingCode);
        v_2 meta = new v_2();
        for (Map.Entry<String, String> entry : this.client.metadata.entrySet()) {
            e2.m_2.K(meta, entry.getKey(), entry.getValue());
        }
        hello.b("meta", meta.a());
        // The hello goes out as plain JSON text, before any key exchange.
        webSocket.send(hello.a().toString());
    }

    @Override
    public final void onMessage(WebSocket webSocket, String text) {
        if (!current()) {
            return;
        }
        u_2 json;
        try {
            // Text that does not parse as a JSON object is dropped.
            json = u_2.b(text);
        } catch (IllegalArgumentException e) {
            return;
        }
        // Handlers only queue their follow-ups under client.lock; the tasks run after the lock is
        // released, so updateState is never called while the lock is held.
        ArrayList<Runnable> tasks = new ArrayList<>();
        String type = JsonUtil.getString(json, "type");
        synchronized (this.client.lock) {
            if ("status".equals(type)) {
                RelayClient.handleStatus(this.client, json, tasks);
            } else if ("e2e_hello".equals(type)) {
                RelayClient.handleKeyExchange(this.client, (j2.f_2) webSocket, json, tasks);
            }
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }

    @Override
    public final void onMessage(WebSocket webSocket, ByteString bytes) {
        // session stays null until a key exchange has succeeded, so binary messages before that
        // are dropped.
        SecureChannel channel = this.client.session;
        if (!current() || channel == null) {
            return;
        }
        X0_2 opened;
        try {
            // Any decryption failure, whether short, forged or replayed, drops the blob silently.
            opened = channel.decrypt(bytes.toByteArray());
        } catch (Exception e) {
            return;
        }
        byte[] plain = (byte[]) opened.b;
        // The 4 bytes are a big-endian sequence number whose send time is removed from
        // sentFrameTimes. Kinds other than 0 and 3 are ignored.
        if ((Integer) opened.a == 3 && plain.length == 4) {
            synchronized (this.client.lock) {
                this.client.sentFrameTimes.remove(ByteBuffer.wrap(plain).getInt());
            }
        } else if ((Integer) opened.a == 0) {
            try {
                handle(u_2.b(new String(plain, StandardCharsets.UTF_8)));
            } catch (IllegalArgumentException e) {
                // not a JSON object: dropped
            }
        }
    }

    private void handle(u_2 json) {
        String type = JsonUtil.getString(json, "type");
        if (type == null) {
            return;
        }
        AlvenoDienst service = this.client.listener.service;
        // Allowed commands always return here, so they never reach the input handling below.
        if (RelayClient.allowedCommands.contains(type)) {
            if (type.equals("ping")) {
                v_2 pong = new v_2();
                e2.m_2.K(pong, "type", "pong");
                // t is echoed unchanged, even when it is missing.
                pong.b("t", json.get("t"));
                this.client.sendJson(pong.a());
            } else if (type.equals("set_maxres") && json.get("width") instanceof Number) {
                int width = ((Number) json.get("width")).intValue();
                Resolution chosen = Resolution.LOW;
                // The last preset, in values() order, whose width is at most the requested width
                // wins; LOW is used when none fits.
                for (Resolution resolution : Resolution.values()) {
                    if (resolution.width <= width) {
                        chosen = resolution;
                    }
                }
                final Resolution target = chosen;
                // The rebuild runs on the main thread, which also owns the display and reader
                // listeners. The laeuft check skips it if the session ended in the meantime, and
                // resendState follows the new size.
                service.haupt.post(() -> {
                    if (service.laeuft) {
                        service.aufloesung = target;
                        service.aufnahmeEinrichten();
                        this.client.resendState();
                    }
                });
            }
            // The other commands select what this device has only one of (monitor, session,
            // JPEG codec) or offers not at all (previews, audio, clipboard): nothing to change.
            return;
        }
        SteuerDienst steuer = ControlServiceHelper.getInstance();
        // Input is handled only while the accessibility service is connected and darfSteuern()
        // holds.
        if (steuer == null || !service.darfSteuern()) {
            return;
        }
        switch (type) {
            case "tap":
                // A missing or non-numeric coordinate becomes 0, which is the screen's top or left
                // edge.
                steuer.tippen(number(json, "x"), number(json, "y"));
                break;
            case "swipe":
                steuer.wischen(number(json, "x1"), number(json, "y1"), number(json, "x2"), number(json, "y2"), (long) number(json, "ms"));
                break;
            case "text": {
                String text = JsonUtil.getString(json, "text");
                if (text != null) {
                    steuer.text(text);
                }
                break;
            }
            case "key": {
                String key = JsonUtil.getString(json, "key");
                // The key must match an EditKey name exactly, for example "BACKSPACE"; other names
                // do nothing.
                for (EditKey editKey : EditKey.values()) {
                    if (editKey.name().equals(key)) {
                        new ControlServiceHelper().sendKey(editKey);
                    }
                }
                break;
            }
            case "back":
            case "home":
            case "recents":
                steuer.navigation(type);
                break;
            default:
                break;
        }
    }

    private static float number(u_2 json, String key) {
        Object value = json.get(key);
        return value instanceof Number ? ((Number) value).floatValue() : 0f;
    }

    @Override
    public final void onClosing(WebSocket webSocket, int code, String reason) {
        // Closing with code 1000 answers the relay's close handshake; the reconnect follows in
        // onClosed.
        webSocket.close(1000, null);
    }

    @Override
    public final void onClosed(WebSocket webSocket, int code, String reason) {
        if (current()) {
            // Only the current socket schedules a reconnect, so replaced sockets and a stopped
            // client stay quiet.
            RelayClient.scheduleReconnect(this.client, "Verbindung zum Relais getrennt.");
        }
    }

    @Override
    public final void onFailure(WebSocket webSocket, Throwable t, Response response) {
        if (current()) {
            RelayClient.scheduleReconnect(this.client, "Keine Verbindung zum Relais.");
        }
    }
}
