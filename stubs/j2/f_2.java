/*
 * Stand-in for okhttp3.internal.ws.RealWebSocket (obfuscated as j2.f_2). It hands on to the
 * served okhttp: h opens a real web socket, and its events reach the listener with this object
 * as the socket. f is the handshake key, g the upgrade call, p the bytes still queued for
 * sending (refreshed while open), w the protocols a web socket may use.
 */
package j2;

import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Unlike okhttp's RealWebSocket, the constructor ignores the task runner, ping interval and
 * deflate size and accepts any request method, and p can lag the real queue by up to 100 ms
 * between sends.
 */
public final class f_2 implements WebSocket {
    public static final List w = Collections.singletonList(W1.q_2.HTTP_1_1);
    public final String f;
    public a2.h_2 g;
    public long p;
    private final W0.b_2 request;
    private final WebSocketListener listener;
    private volatile WebSocket real;
    private boolean closed;
    private Timer refresher;

    public f_2(Z1.e_2 taskRunner, W0.b_2 request, WebSocketListener listener, Random random, long pingIntervalMillis, long minimumDeflateSize) {
        this.request = request;
        this.listener = listener;
        byte[] nonce = new byte[16];
        random.nextBytes(nonce);
        this.f = Base64.getEncoder().encodeToString(nonce);
    }

    /** connect: opens the socket through the served client. */
    public void h(OkHttpClient client, Request upgrade) {
        synchronized (this) {
            if (closed) {
                return;
            }
        }
        client.newWebSocket(upgrade, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                synchronized (f_2.this) {
                    real = socket;
                    if (closed) {
                        socket.close(1000, null);
                        return;
                    }
                    refresher = new Timer("OkHttp queue size", true);
                    refresher.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            synchronized (f_2.this) {
                                p = socket.queueSize();
                            }
                        }
                    }, 100L, 100L);
                }
                listener.onOpen(f_2.this, response);
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                listener.onMessage(f_2.this, text);
            }

            @Override
            public void onMessage(WebSocket socket, ByteString bytes) {
                listener.onMessage(f_2.this, bytes);
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                listener.onClosing(f_2.this, code, reason);
                socket.close(code, null);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                stopRefresher();
                listener.onClosed(f_2.this, code, reason);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                stopRefresher();
                listener.onFailure(f_2.this, t, response);
            }
        });
    }

    private synchronized void stopRefresher() {
        if (refresher != null) {
            refresher.cancel();
        }
    }

    /** send: opcode 1 text, 2 binary; false when not open or closing. */
    public boolean g(int opcode, k2.k_2 data) {
        WebSocket socket = real;
        if (socket == null) {
            return false;
        }
        boolean sent = opcode == 1
                ? socket.send(new String(data.a, java.nio.charset.StandardCharsets.UTF_8))
                : socket.send(ByteString.of(data.a));
        synchronized (this) {
            p = socket.queueSize();
        }
        return sent;
    }

    /** close with code and reason; before the socket opens, the upgrade is given up. */
    public boolean b(String reason, int code) {
        // Before the socket opens, every call cancels the upgrade and returns true, whereas okhttp
        // queues a close frame and returns false after the first close.
        WebSocket socket;
        synchronized (this) {
            closed = true;
            socket = real;
        }
        if (socket == null) {
            if (g != null) {
                g.cancel();
            }
            return true;
        }
        return socket.close(code, reason);
    }

    /** failWebSocket */
    public void c(Exception e) {
        // okhttp's failWebSocket drops the connection without a close frame, but this one sends a
        // 1001 close first.
        b(null, 1001);
        listener.onFailure(this, e, null);
    }

    @Override
    public Request request() {
        return request.h();
    }

    @Override
    public long queueSize() {
        WebSocket socket = real;
        return socket == null ? 0L : socket.queueSize();
    }

    @Override
    public boolean send(String text) {
        return g(1, k2.k_2.j(text));
    }

    @Override
    public boolean send(ByteString bytes) {
        return g(2, k2.k_2.k(bytes.toByteArray()));
    }

    @Override
    public boolean close(int code, String reason) {
        return b(reason, code);
    }

    @Override
    public void cancel() {
        WebSocket socket = real;
        b(null, 1001);
        if (socket != null) {
            socket.cancel();
        }
    }
}
