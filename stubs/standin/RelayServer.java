/*
 * Stand-in for the relay server (a server beside the app, not part of it), on okhttp's
 * MockWebServer. Helpers connect at .../helper, technicians at .../viewer; each says hello with
 * the pairing code (letters and digits, lower-cased, are the room). The relay answers the helper
 * with the statuses that RelayClient.handleStatus reads: "waiting", "paired" with the viewer's
 * name and firma, "viewer_left", and "error" with timeout (no viewer within the timeout),
 * room_busy (a second helper for a code) or bad_request (no code); a viewer with an unknown code
 * gets "unauthorized". Everything else is forwarded to the other side of the room.
 * Run: java standin.RelayServer [port] [timeoutSeconds]
 */
package standin;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;
import org.json.JSONException;
import org.json.JSONObject;

public final class RelayServer {
    static final class Room {
        WebSocket helper;
        WebSocket viewer;
        ScheduledFuture<?> timeout;
    }

    private final MockWebServer server = new MockWebServer();
    private final Map<String, Room> rooms = new ConcurrentHashMap<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    private final long timeoutSeconds;

    public RelayServer(long timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().withWebSocketUpgrade(new Peer(request.getPath().endsWith("/helper")));
            }
        });
    }

    public void start(int port) throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), port);
    }

    /** The helper URL to give the app as its relay setting alveno.relay. */
    public String helperUrl() {
        return "ws://127.0.0.1:" + server.getPort() + "/zhost/relay/helper";
    }

    public String viewerUrl() {
        return "ws://127.0.0.1:" + server.getPort() + "/zhost/relay/viewer";
    }

    public void shutdown() throws IOException {
        timer.shutdownNow();
        server.shutdown();
    }

    static String room(String code) {
        return code.replaceAll("[^A-Za-z0-9]", "").toLowerCase(Locale.ROOT);
    }

    static void status(WebSocket socket, String status, String key, Object value) {
        try {
            JSONObject json = new JSONObject().put("type", "status").put("status", status);
            if (key != null) {
                json.put(key, value);
            }
            socket.send(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    final class Peer extends WebSocketListener {
        final boolean helper;
        Room room;
        String code;

        Peer(boolean helper) {
            this.helper = helper;
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            if (room != null) {
                WebSocket other = helper ? room.viewer : room.helper;
                if (other != null) {
                    other.send(text);
                }
                return;
            }
            JSONObject hello;
            try {
                hello = new JSONObject(text);
            } catch (JSONException e) {
                hello = new JSONObject();
            }
            code = room(hello.optString("code"));
            if (code.isEmpty()) {
                status(socket, "error", "code", "bad_request");
                socket.close(1008, "bad_request");
            } else if (helper) {
                Room fresh = new Room();
                fresh.helper = socket;
                if (rooms.putIfAbsent(code, fresh) != null) {
                    status(socket, "error", "code", "room_busy");
                    socket.close(1008, "room_busy");
                    return;
                }
                room = fresh;
                status(socket, "waiting", null, null);
                fresh.timeout = timer.schedule(() -> {
                    if (fresh.viewer == null && rooms.remove(code, fresh)) {
                        status(socket, "error", "code", "timeout");
                        socket.close(1000, "timeout");
                    }
                }, timeoutSeconds, TimeUnit.SECONDS);
            } else {
                Room existing = rooms.get(code);
                if (existing == null) {
                    status(socket, "error", "code", "unauthorized");
                    socket.close(1008, "unauthorized");
                    return;
                }
                synchronized (existing) {
                    if (existing.viewer != null) {
                        status(socket, "error", "code", "room_busy");
                        socket.close(1008, "room_busy");
                        return;
                    }
                    existing.viewer = socket;
                }
                room = existing;
                existing.timeout.cancel(false);
                JSONObject viewer = hello.optJSONObject("viewer");
                status(existing.helper, "paired", "viewer", viewer == null ? new JSONObject() : viewer);
                status(socket, "paired", "helper", hello.optJSONObject("meta") == null ? new JSONObject() : hello.optJSONObject("meta"));
            }
        }

        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            WebSocket other = room == null ? null : helper ? room.viewer : room.helper;
            if (other != null) {
                other.send(bytes);
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            left(socket);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            left(socket);
        }

        private void left(WebSocket socket) {
            Room current = room;
            room = null;
            if (current == null) {
                return;
            }
            if (helper) {
                rooms.remove(code, current);
                if (current.viewer != null) {
                    current.viewer.close(1000, "helper_left");
                }
            } else {
                synchronized (current) {
                    current.viewer = null;
                }
                status(current.helper, "viewer_left", null, null);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        RelayServer relay = new RelayServer(args.length > 1 ? Long.parseLong(args[1]) : 900L);
        relay.start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Relay: helper " + relay.helperUrl() + ", viewer " + relay.viewerUrl());
        Thread.currentThread().join();
    }
}
