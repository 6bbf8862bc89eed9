/*
 * Stand-in for the technician's viewer (a program beside the app, not part of it). It joins the
 * relay with a pairing code, offers its P-256 key and a salt (e2e_hello), derives the channel and
 * the security code from the helper's answer (HKDF-SHA256 as the helper does), prints the
 * security code, decrypts and reports the config and each frame (sequence, size), acknowledges
 * frames, and sends the commands and input typed at it, encrypted:
 *   ping | maxres WIDTH | tap X Y | swipe X1 Y1 X2 Y2 MS | text WORDS | key EDITKEY
 *   | back | home | recents | quit     (X, Y as fractions of the screen, 0..1)
 * Run: java standin.TechnikerViewer VIEWER_URL CODE [NAME] [FIRMA]
 */
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;
import org.json.JSONObject;

public final class TechnikerViewer extends WebSocketListener {
    /** What the viewer reports, a line each: "paired", "code 123456789", "config {...}", "frame 1 540x1200 4567", "json {...}", "status ...", "closed". */
    public final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private final String code;
    private final JSONObject viewer;
    private final WebSocket socket;
    private KeyPair keys;
    private byte[] salt;
    private SecretKeySpec sendKey;
    private SecretKeySpec receiveKey;
    private long sendCounter;

    public TechnikerViewer(String url, String code, String name, String firma) throws Exception {
        this.code = code;
        this.viewer = new JSONObject().put("name", name).put("firma", firma);
        this.socket = new OkHttpClient().newWebSocket(new Request.Builder().url(url).build(), this);
    }

    private void report(String line) {
        events.add(line);
        System.out.println(line);
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        try {
            webSocket.send(new JSONObject().put("type", "hello").put("role", "viewer").put("code", code).put("viewer", viewer).toString());
        } catch (Exception e) {
            report("error " + e);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        try {
            JSONObject json = new JSONObject(text);
            if ("status".equals(json.optString("type"))) {
                report("status " + json.optString("status") + (json.has("code") ? " " + json.getString("code") : ""));
                if ("paired".equals(json.optString("status"))) {
                    KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                    generator.initialize(new ECGenParameterSpec("secp256r1"));
                    keys = generator.generateKeyPair();
                    salt = new byte[16];
                    new SecureRandom().nextBytes(salt);
                    webSocket.send(new JSONObject().put("type", "e2e_hello").put("v", 1)
                            .put("pub", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()))
                            .put("salt", Base64.getEncoder().encodeToString(salt)).toString());
                }
            } else if ("e2e_hello".equals(json.optString("type"))) {
                KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
                agreement.init(keys.getPrivate());
                agreement.doPhase(KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(json.getString("pub")))), true);
                byte[] secret = agreement.generateSecret();
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(salt, "HmacSHA256"));
                mac.init(new SecretKeySpec(mac.doFinal(secret), "HmacSHA256"));
                byte[] info = ("alveno-e2e:" + code.replaceAll("[^A-Za-z0-9]", "").toLowerCase(Locale.ROOT)).getBytes(StandardCharsets.UTF_8);
                ByteBuffer okm = ByteBuffer.allocate(96);
                byte[] block = new byte[0];
                for (int i = 1; i <= 3; i++) {
                    mac.update(block);
                    mac.update(info);
                    block = mac.doFinal(new byte[]{(byte) i});
                    okm.put(block);
                }
                byte[] bytes = okm.array();
                receiveKey = new SecretKeySpec(Arrays.copyOfRange(bytes, 0, 32), "AES");
                sendKey = new SecretKeySpec(Arrays.copyOfRange(bytes, 32, 64), "AES");
                long digits = (ByteBuffer.wrap(bytes, 64, 4).getInt() & 0xFFFFFFFFL) % 1000000000L;
                report("code " + String.format(Locale.ROOT, "%09d", digits));
            }
        } catch (Exception e) {
            report("error " + e);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        try {
            byte[] blob = bytes.toByteArray();
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, receiveKey, new GCMParameterSpec(128, ByteBuffer.allocate(12).putInt(0).put(blob, 1, 8).array()));
            cipher.updateAAD(blob, 0, 9);
            ByteBuffer plain = ByteBuffer.wrap(cipher.doFinal(blob, 9, blob.length - 9));
            if (blob[0] == 3) {
                int seq = plain.getInt();
                int width = plain.getShort();
                int height = plain.getShort();
                plain.position(18);
                report("frame " + seq + " " + width + "x" + height + " " + plain.getInt());
                send(3, ByteBuffer.allocate(4).putInt(seq).array());
            } else {
                JSONObject json = new JSONObject(StandardCharsets.UTF_8.decode(plain).toString());
                report(("config".equals(json.optString("type")) ? "config " : "json ") + json);
            }
        } catch (Exception e) {
            report("error " + e);
        }
    }

    /** Sends an encrypted blob of kind 0 (JSON) or 3 (frame acknowledgement). */
    public synchronized void send(int kind, byte[] plain) throws Exception {
        byte[] header = ByteBuffer.allocate(9).put((byte) kind).putLong(++sendCounter).array();
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, sendKey, new GCMParameterSpec(128, ByteBuffer.allocate(12).putInt(1).put(header, 1, 8).array()));
        cipher.updateAAD(header);
        byte[] sealed = cipher.doFinal(plain);
        socket.send(ByteString.of(ByteBuffer.allocate(9 + sealed.length).put(header).put(sealed).array()));
    }

    /** One typed line as a command or input message; false for quit. */
    public boolean command(String line) throws Exception {
        String[] w = line.trim().split("\\s+");
        JSONObject json = new JSONObject().put("type", w[0]);
        switch (w[0]) {
            case "quit":
                socket.close(1000, null);
                return false;
            case "ping":
                json.put("t", System.currentTimeMillis());
                break;
            case "maxres":
                json.put("type", "set_maxres").put("width", Integer.parseInt(w[1]));
                break;
            case "tap":
                json.put("x", Double.parseDouble(w[1])).put("y", Double.parseDouble(w[2]));
                break;
            case "swipe":
                json.put("x1", Double.parseDouble(w[1])).put("y1", Double.parseDouble(w[2])).put("x2", Double.parseDouble(w[3])).put("y2", Double.parseDouble(w[4])).put("ms", Long.parseLong(w[5]));
                break;
            case "text":
                json.put("text", line.trim().substring(4).trim());
                break;
            case "key":
                json.put("key", w[1]);
                break;
            default:
                break;
        }
        send(0, json.toString().getBytes(StandardCharsets.UTF_8));
        return true;
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        webSocket.close(1000, null);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        report("closed");
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        report("closed " + t);
    }

    public static void main(String[] args) throws Exception {
        TechnikerViewer viewer = new TechnikerViewer(args[0], args[1], args.length > 2 ? args[2] : "Techniker", args.length > 3 ? args[3] : "Musterfirma");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && (line.isBlank() || viewer.command(line)); line = in.readLine()) {
            // each line is one command
        }
        System.exit(0);
    }
}
