/*
 * AES-256-GCM channel of one session, keyed by KeyExchange. A blob is the kind byte, an 8-byte
 * send counter and the ciphertext with its tag; the nonce is the sender's direction (0 helper,
 * 1 viewer, 4 bytes) and the counter, and kind and counter are authenticated. decrypt accepts
 * each viewer counter once and only rising.
 */
package app.crypto.handshake;

import B.X0_2;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SecureChannel {
    public final String securityCode;
    private final SecretKeySpec sendKey;
    private final SecretKeySpec receiveKey;
    private long sendCounter;
    private long receiveCounter;

    public SecureChannel(byte[] sendKey, byte[] receiveKey, String securityCode) {
        this.sendKey = new SecretKeySpec(sendKey, "AES");
        this.receiveKey = new SecretKeySpec(receiveKey, "AES");
        this.securityCode = securityCode;
    }

    public final synchronized byte[] encrypt(int kind, byte[] plain) {
        long counter = ++this.sendCounter;
        byte[] header = ByteBuffer.allocate(9).put((byte) kind).putLong(counter).array();
        try {
            byte[] sealed = cipher(Cipher.ENCRYPT_MODE, this.sendKey, 0, header).doFinal(plain);
            return ByteBuffer.allocate(9 + sealed.length).put(header).put(sealed).array();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the kind (a) and the plain bytes (b); throws GeneralSecurityException for a blob
     * that is short, forged, or replayed.
     */
    public final synchronized X0_2 decrypt(byte[] blob) throws GeneralSecurityException {
        if (blob.length < 9 + 16) {
            throw new GeneralSecurityException("blob too short");
        }
        ByteBuffer buffer = ByteBuffer.wrap(blob);
        int kind = buffer.get() & 0xFF;
        long counter = buffer.getLong();
        if (counter <= this.receiveCounter) {
            throw new GeneralSecurityException("replayed counter " + counter);
        }
        byte[] header = new byte[9];
        System.arraycopy(blob, 0, header, 0, 9);
        byte[] plain = cipher(Cipher.DECRYPT_MODE, this.receiveKey, 1, header).doFinal(blob, 9, blob.length - 9);
        this.receiveCounter = counter;
        return new X0_2(kind, plain);
    }

    private static Cipher cipher(int mode, SecretKeySpec key, int direction, byte[] header) throws GeneralSecurityException {
        byte[] nonce = ByteBuffer.allocate(12).putInt(direction).put(header, 1, 8).array();
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, key, new GCMParameterSpec(128, nonce));
        cipher.updateAAD(header);
        return cipher;
    }
}
