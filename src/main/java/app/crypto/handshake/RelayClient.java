/*
 * Runs the helper side of a relay session that is paired by code. connect opens a socket to the
 * relay URL (the setting alveno.relay, by default the given one) and tags it with a fresh connection id. handleStatus reacts to relay status
 * messages, and handleKeyExchange answers the viewer's key offer to create the SecureChannel.
 * After that, sendJson and sendFrame encrypt and send configuration JSON and numbered image
 * frames, while canSendFrame limits unacknowledged frames and socket backlog. paired, session,
 * socket and sentFrameTimes are shared state that connect, the status handlers, scheduleReconnect
 * and stop clear, and scheduleReconnect backs off through retryDelays until stop sets stopped.
 */
package app.crypto.handshake;

import B.X0_2;
import B.p0_2;

import D1.q_2;

import S0.t_2;

import T1.u_2;
import T1.v_2;

import W1.p_2;

import i1.r_2;

import app.alveno.tasks.ConfigBuilder;
import app.alveno.tasks.ServiceTask;

import events.ListenerTask;

import json.JsonUtil;

import relay.RelaySocketListener;

import java.net.ProtocolException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class RelayClient {

    /**
     * Back-off delays in seconds, indexed by retryCount and capped at index 5. The third
     * consecutive failure waits 4 s, and the sixth and every later one waits 30 s.
     */
    public static final long[] retryDelays = {1L, 2L, 4L, 8L, 15L, 30L};
    public static final Set allowedCommands = a.a_2.H(new String[]{"set_codec", "set_previews", "select_monitor", "select_session", "set_maxres", "set_audio", "clipboard", "e2e_hello", "ping"});
    public String viewerName;
    public final ConfigBuilder listener;
    public final p_2 httpClient;
    /**
     * Monitor taken by sendFrame, canSendFrame and sendJson, so JSON messages and frames are
     * not encrypted and sent at the same time and frameSeq and sentFrameTimes change under one lock.
     */
    public final Object lock;
    /**
     * Single-threaded scheduler used only for delayed retry tasks in scheduleReconnect.
     */
    public final ScheduledExecutorService scheduler;
    /**
     * Send time in milliseconds for each frame sequence number still tracked. canSendFrame purges
     * entries older than 5 s, and the map is cleared when a session is created or lost.
     */
    public final LinkedHashMap<Integer, Long> sentFrameTimes;
    public final Map<String, String> metadata;
    /**
     * Letters and digits of the pairing code, lower-cased; used as input to the key exchange.
     */
    public final String normalizedCode;
    public final String pairingCode;
    public final String relayUrl;
    public j2.f_2 socket;
    public SecureChannel session;
    /**
     * Last frame sequence number used; reset to 0 for each new session, so the first frame carries
     * 1.
     */
    public int frameSeq;
    public boolean paired;
    /**
     * Consecutive retry count. "paired" and "waiting" statuses reset it to 0.
     */
    public int retryCount;
    public ScheduledFuture<?> retryTask;
    /**
     * Incremented by every connect and given to the RelaySocketListener together with this client.
     */
    public int connectionId;
    /**
     * Set only by stop; once true, scheduleReconnect returns at once.
     */
    public boolean stopped;

    /**
     * Stores the arguments and derives normalizedCode; nothing connects until connect is called.
     */
    public RelayClient(String pairingCode, Map<String, String> metadata, ConfigBuilder listener) {
        W1.o_2 builder = new W1.o_2();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.y = X1.b_2.b("interval", 25L, unit);
        builder.v = X1.b_2.b("timeout", 15L, unit);
        builder.w = X1.b_2.b("timeout", 0L, unit);
        p_2 client = new p_2(builder);
        this.relayUrl = System.getProperty("alveno.relay", "wss://relay.example/zhost/relay/helper");
        this.pairingCode = pairingCode;
        this.metadata = metadata;
        this.listener = listener;
        this.httpClient = client;
        this.lock = new Object();
        this.scheduler = Executors.newSingleThreadScheduledExecutor(new RelayThreadFactory());
        this.viewerName = "";
        this.sentFrameTimes = new LinkedHashMap<>();
        // Keep only ASCII letters and digits of the code, lower-cased
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pairingCode.length(); i++) {
            char c = pairingCode.charAt(i);
            // Upper bounds are exclusive: '{', '[' and ':' are the characters right after 'z', 'Z'
            // and '9'. Spaces, dashes and non-ASCII letters are dropped.
            if (('a' <= c && c < '{') || (('A' <= c && c < '[') || ('0' <= c && c < ':'))) {
                sb.append(c);
            }
        }
        // For example, "Ab-12 Cd" becomes "ab12cd". Locale.ROOT keeps lower-casing the same
        // whatever the device language.
        this.normalizedCode = sb.toString().toLowerCase(Locale.ROOT);
    }

    /**
     * Acts only while paired and before a session exists, so a repeated offer after the handshake
     * is ignored. A missing pub or salt, or a failing createSession, leaves the client unchanged.
     * The reply with our key goes straight to the socket, not through sendJson. The created
     * channel then becomes session, and a SessionReadyTask is appended to list for the caller to
     * run.
     */
    public static final void handleKeyExchange(RelayClient client, j2.f_2 webSocket, u_2 json, ArrayList list) {
        if (client.paired && client.session == null) {
            String peerKey = JsonUtil.getString(json, "pub");
            if (peerKey != null) {
                String salt = JsonUtil.getString(json, "salt");
                if (salt != null) {
                    X0_2 keyPair;
                    try {
                        keyPair = KeyExchange.createSession(peerKey, salt, client.normalizedCode);
                    } catch (Exception e) {
                        return;
                    }
                    v_2 reply = new v_2();
                    e2.m_2.K(reply, "type", "e2e_hello");
                    e2.m_2.J(reply, "v", 1);
                    e2.m_2.K(reply, "pub", (String) keyPair.a);
                    String text = reply.a().toString();
                    webSocket.g(1, k2.k_2.j(text));
                    client.session = (SecureChannel) keyPair.b;
                    // Frame numbering and in-flight tracking start again with each new session.
                    client.frameSeq = 0;
                    client.sentFrameTimes.clear();
                    // Must come after session is assigned, because sendJson silently returns while
                    // session is null.
                    client.sendJson(client.listener.buildConfig());
                    String viewer = client.viewerName;
                    list.add(new SessionReadyTask(client, viewer, keyPair));
                }
            }
        }
    }

    /**
     * Each call takes a new connection id, clears pairing, session and frame tracking, and reports
     * Idle to the listener before the new socket is built.
     */
    public final void connect() {
        int connId = ++this.connectionId;
        this.paired = false;
        this.session = null;
        this.sentFrameTimes.clear();
        this.listener.updateState(Idle.INSTANCE);
        Map emptyMap = new LinkedHashMap<>();
        p0_2 headersBuilder = new p0_2(2);
        String urlString = this.relayUrl;
        if (q_2.u0(urlString, "ws:", true)) {
            urlString = "http:".concat(urlString.substring(3));
        } else if (q_2.u0(urlString, "wss:", true)) {
            urlString = "https:".concat(urlString.substring(4));
        }
        W1.l_2 urlBuilder = new W1.l_2();
        urlBuilder.c(null, urlString);
        W1.m_2 url = urlBuilder.a();
        headersBuilder.e("User-Agent", "ExampleRemoteHelper");
        W1.k_2 headers = headersBuilder.c();
        Map tags;
        if (emptyMap.isEmpty()) {
            tags = i1.u_2.d;
        } else {
            tags = Collections.unmodifiableMap(new LinkedHashMap<>(emptyMap));
        }
        final W0.b_2 request = new W0.b_2(url, "GET", headers, null, tags);
        p_2 okHttpClient = this.httpClient;
        final RelaySocketListener socketListener = new RelaySocketListener(connId, this);
        j2.f_2 webSocket = new j2.f_2(Z1.e_2.h, request, socketListener, new Random(), okHttpClient.B, okHttpClient.C);
        // If the request already carries Sec-WebSocket-Extensions, no upgrade call is made and the
        // ProtocolException is handed to the socket instead.
        if (headers.a("Sec-WebSocket-Extensions") != null) {
            webSocket.c(new ProtocolException("Request header not permitted: 'Sec-WebSocket-Extensions'"));
        } else {
            // Copy of the client restricted to the WebSocket protocols, then the upgrade call is enqueued
            W1.o_2 builder = new W1.o_2();
            builder.a = okHttpClient.d;
            builder.b = okHttpClient.e;
            r_2.d0(builder.c, okHttpClient.f);
            r_2.d0(builder.d, okHttpClient.g);
            builder.f = okHttpClient.i;
            builder.g = okHttpClient.j;
            builder.h = okHttpClient.k;
            builder.i = okHttpClient.l;
            builder.j = okHttpClient.m;
            builder.k = okHttpClient.n;
            builder.l = okHttpClient.o;
            builder.m = okHttpClient.p;
            builder.n = okHttpClient.q;
            builder.o = okHttpClient.r;
            builder.p = okHttpClient.s;
            builder.q = okHttpClient.t;
            builder.r = okHttpClient.u;
            builder.s = okHttpClient.v;
            builder.t = okHttpClient.w;
            builder.u = okHttpClient.x;
            builder.v = okHttpClient.y;
            builder.w = okHttpClient.z;
            builder.x = okHttpClient.A;
            builder.y = okHttpClient.B;
            builder.z = okHttpClient.C;
            builder.A = okHttpClient.D;
            builder.e = new V.d_2(3);
            ArrayList protocols = i1.l_2.r0(j2.f_2.w);
            W1.q_2 h2PriorKnowledge = W1.q_2.H2_PRIOR_KNOWLEDGE;
            // The protocol list taken from the socket class must hold either h2_prior_knowledge
            // alone or http/1.1, and never http/1.0 or null; SPDY_3 is removed afterwards.
            if (!protocols.contains(h2PriorKnowledge) && !protocols.contains(W1.q_2.HTTP_1_1)) {
                throw new IllegalArgumentException("protocols must contain h2_prior_knowledge or http/1.1: " + protocols);
            }
            if (protocols.contains(h2PriorKnowledge) && protocols.size() > 1) {
                throw new IllegalArgumentException("protocols containing h2_prior_knowledge cannot use other protocols: " + protocols);
            }
            if (protocols.contains(W1.q_2.HTTP_1_0)) {
                throw new IllegalArgumentException("protocols must not contain http/1.0: " + protocols);
            }
            if (protocols.contains(null)) {
                throw new IllegalArgumentException("protocols must not contain null");
            }
            protocols.remove(W1.q_2.SPDY_3);
            if (!protocols.equals(builder.r)) {
                builder.A = null;
            }
            builder.r = Collections.unmodifiableList(protocols);
            p_2 webSocketClient = new p_2(builder);
            // The request is rebuilt with the WebSocket upgrade headers, using the key held by the
            // socket, version 13 and a permessage-deflate offer.
            t_2 upgradeBuilder = request.g();
            upgradeBuilder.g("Upgrade", "websocket");
            upgradeBuilder.g("Connection", "Upgrade");
            upgradeBuilder.g("Sec-WebSocket-Key", webSocket.f);
            upgradeBuilder.g("Sec-WebSocket-Version", "13");
            upgradeBuilder.g("Sec-WebSocket-Extensions", "permessage-deflate");
            final W0.b_2 upgradeRequest = upgradeBuilder.a();
            final a2.h_2 realCall = new a2.h_2(webSocketClient, upgradeRequest);
            // The call is stored on the socket before being enqueued.
            webSocket.g = realCall;
            J1.k_2 upgradeCallback = new J1.k_2(16, webSocket, upgradeRequest);
            // A call can be started only once; a second attempt throws IllegalStateException.
            if (!realCall.h.compareAndSet(false, true)) {
                throw new IllegalStateException("Already Executed");
            }
            realCall.i = e2.o_2.a.g();
            t_2 dispatcher = webSocketClient.d;
            a2.e_2 asyncCall = new a2.e_2(realCall, upgradeCallback);
            // The call is appended to the queue held by webSocketClient.d while that object's
            // monitor is held.
            synchronized (dispatcher) {
                dispatcher.e.add(asyncCall);
            }
            dispatcher.j();
        }
        // socket is assigned at once, before the upgrade finishes, on both the refused-header path
        // and the normal path.
        this.socket = webSocket;
    }

    /**
     * JSON sent before a session exists is dropped, not sent unencrypted. It is encrypted with
     * first argument 0, where sendFrame uses 3, and sent as a single message under lock, so the
     * counters go out in the order they were taken.
     */
    public final void sendJson(u_2 json) {
        synchronized (this.lock) {
            SecureChannel secureChannel = this.session;
            if (secureChannel == null) {
                return;
            }
            j2.f_2 webSocket = this.socket;
            if (webSocket != null) {
                byte[] bytes = json.toString().getBytes(D1.a_2.a);
                byte[] blob = secureChannel.encrypt(0, bytes);
                webSocket.g(2, k2.k_2.k(blob));
            }
        }
    }

    /**
     * Dispatches on the status field; a missing status or an unknown value does nothing. Follow-up
     * tasks are appended to list instead of being run here.
     */
    public static final void handleStatus(RelayClient client, u_2 json, ArrayList list) {
        String statusType = JsonUtil.getString(json, "status");
        if (statusType == null) {
            return;
        }
        LinkedHashMap<Integer, Long> frameTimes = client.sentFrameTimes;
        switch (statusType) {
            // Pairing resets back-off and discards any earlier session, so a fresh key exchange
            // must follow before anything encrypted is sent.
            case "paired": {
                client.retryCount = 0;
                client.paired = true;
                client.session = null;
                frameTimes.clear();
                // viewerName is built from the viewer object's name and firma fields, with a
                // missing field taken as empty. The two are filtered and combined with a ", "
                // separator, and the result is passed on in a ListenerTask.
                Object object = json.get("viewer");

                u_2 viewerJson = object instanceof u_2 ? (u_2) object : null;
                String name = viewerJson != null ? JsonUtil.getString(viewerJson, "name") : null;
                String firstName = name == null ? "" : name;
                String firma = viewerJson != null ? JsonUtil.getString(viewerJson, "firma") : null;
                String company = firma == null ? "" : firma;

                Iterable strings = i1.m_2.Y(new String[]{firstName, company});
                ArrayList nonBlank = new ArrayList();
                for (Object element : strings) {
                    String it = (String) element;
                    if (!D1.j_2.E0(it)) {
                        nonBlank.add(element);
                    }
                }
                String viewer = client.viewerName = i1.l_2.k0(nonBlank, ", ", null, null, null, 62);
                list.add(new ListenerTask(2, client, viewer));
                break;
            }
            case "error": {
                // Only timeout, room_busy, unauthorized and bad_request stop the client, each with
                // its own user-facing reason. Any other code, or a missing code, leaves the client
                // running.
                String code = JsonUtil.getString(json, "code");
                if (code != null) {
                    switch (code) {
                        case "timeout":
                            client.stop("Innert 15 Minuten hat sich kein Techniker verbunden.");
                            break;
                        case "room_busy":
                            client.stop("Dieser Code ist schon in Gebrauch. Bitte neu starten.");
                            break;
                        case "unauthorized":
                        case "bad_request":
                            client.stop("Das Relais hat die Anmeldung abgewiesen.");
                            break;
                        default:
                            break;
                    }
                }
                break;
            }
            // Resets back-off and drops the session but, unlike viewer_left, leaves sentFrameTimes
            // as it is.
            case "waiting":
                client.retryCount = 0;
                client.paired = false;
                client.session = null;
                list.add(new StatusTask(client, 0));
                break;
            // Keeps retryCount, since the relay connection itself is still up.
            case "viewer_left":
                client.paired = false;
                client.session = null;
                frameTimes.clear();
                list.add(new StatusTask(client, 1));
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing after stop. Otherwise connection state is dropped, the listener gets a
     * Disconnected state with the reason and the delay, and a retry task is scheduled. Any pending
     * retry is cancelled first without interrupting it.
     */
    public static final void scheduleReconnect(RelayClient client, final String reason) {
        if (client.stopped) {
            return;
        }
        client.socket = null;
        client.session = null;
        client.paired = false;
        // The post-increment picks the delay before counting the attempt: retryCount 0 gives 1 s
        // and becomes 1, and retryCount 7 gives retryDelays[5] = 30 s.
        long delaySeconds = retryDelays[Math.min(client.retryCount++, 5)];
        Disconnected disconnected = new Disconnected(reason + " Neuer Versuch in " + delaySeconds + " s \u2026", false);
        client.listener.updateState(disconnected);
        ScheduledFuture<?> scheduledFuture = client.retryTask;
        if (scheduledFuture != null) scheduledFuture.cancel(false);
        ScheduledFuture<?> schedule;
        try {
            final Runnable target = new ServiceTask(client, 1);
            schedule = client.scheduler.schedule(target, delaySeconds, TimeUnit.SECONDS);
        } catch (RejectedExecutionException unused) {
            schedule = null;
        }
        client.retryTask = schedule;
    }

    /**
     * Re-sends the current configuration under lock; it goes out only once a session exists.
     */
    public final void resendState() {
        synchronized (this.lock) {
            sendJson(this.listener.buildConfig());
        }
    }

    /**
     * Allows a frame only with a socket and a session, fewer than 2 tracked frames, and the
     * socket's p value, read under its monitor, below 2097152 (2 MiB). For example, with frames
     * sent 6 s and 1 s ago, the older entry is purged and size 1 passes.
     */
    public final boolean canSendFrame() {
        synchronized (this.lock) {
            j2.f_2 webSocket = this.socket;
            if (webSocket == null || this.session == null) {
                return false;
            }
            long currentTimeMillis = System.currentTimeMillis();
            // Frames unacknowledged for more than 5 s no longer count as in flight
            Iterator<Map.Entry<Integer, Long>> it = this.sentFrameTimes.entrySet().iterator();
            while (it.hasNext()) {
                if (currentTimeMillis - it.next().getValue().longValue() > 5000) {
                    it.remove();
                }
            }
            // Two tracked frames block sending until one is removed elsewhere or is older than 5 s.
            if (this.sentFrameTimes.size() < 2) {
                long queued;
                synchronized (webSocket) {
                    queued = webSocket.p;
                }
                return queued < 2097152;
            }
            return false;
        }
    }

    /**
     * Returns false without changing state when canSendFrame refuses or the socket does not accept
     * the message. Only an accepted send advances the tracking map.
     */
    public final boolean sendFrame(int width, int height, byte[] jpeg) {
        synchronized (this.lock) {
            if (!canSendFrame()) {
                return false;
            }
            SecureChannel secureChannel = this.session;
            if (secureChannel == null) {
                return false;
            }
            j2.f_2 webSocket = this.socket;
            if (webSocket == null) {
                return false;
            }
            int current = this.frameSeq;
            // Sequence numbers run from 1 to 2147483646 and then start again at 1, so they stay
            // positive; for example, 2147483646 is followed by 1.
            int seq = current >= 2147483646 ? 1 : current + 1;
            this.frameSeq = seq;
            // 22-byte header followed by the JPEG data
            ByteBuffer buffer = ByteBuffer.allocate(jpeg.length + 22);
            // A 4-byte seq, seven 2-byte fields (width, height, 1, 0, 0, width, height) and a
            // 4-byte length make 22 bytes, big-endian by ByteBuffer default. Width and height are
            // cast to 16 bits.
            buffer.putInt(seq).putShort((short) width).putShort((short) height).putShort((short) 1).putShort((short) 0).putShort((short) 0).putShort((short) width).putShort((short) height).putInt(jpeg.length).put(jpeg);
            byte[] plain = buffer.array();
            // Frames use first argument 3 in encrypt, while JSON messages use 0.
            byte[] blob = secureChannel.encrypt(3, plain);
            if (!webSocket.g(2, k2.k_2.k(blob))) {
                return false;
            }
            // The timestamp is recorded only after the socket accepted the message, so refused
            // frames do not count as in flight.
            this.sentFrameTimes.put(seq, System.currentTimeMillis());
            return true;
        }
    }

    /**
     * Final shutdown: stopped blocks later reconnects, and the socket is handed code 1000, the
     * WebSocket normal-closure status. The listener then gets Disconnected with the plain reason
     * and true, where scheduleReconnect passes false.
     */
    public final void stop(String reason) {
        this.stopped = true;
        j2.f_2 webSocket = this.socket;
        if (webSocket != null) {
            webSocket.b(null, 1000);
        }
        this.socket = null;
        this.session = null;
        this.paired = false;
        Disconnected disconnected = new Disconnected(reason, true);
        this.listener.updateState(disconnected);
    }
}
