/*
 * Helper side of the end-to-end key exchange. The viewer offers its P-256 public key (X.509,
 * Base64) and a salt (Base64); we answer with our own key. HKDF-SHA256 over the ECDH secret, with
 * that salt and "alveno-e2e:" plus the normalized pairing code as info, gives 68 bytes: the
 * helper-to-viewer key, the viewer-to-helper key, and four bytes whose value modulo 10^9 is the
 * nine-digit security code that both sides show.
 */
package app.crypto.handshake;

import B.X0_2;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.Locale;

import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class KeyExchange {
    public static X0_2 createSession(String peerPub, String salt, String normalizedCode) throws GeneralSecurityException {
        PublicKey peer = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(peerPub)));
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        KeyPair own = generator.generateKeyPair();
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(own.getPrivate());
        agreement.doPhase(peer, true);
        byte[] okm = hkdf(Base64.getDecoder().decode(salt), agreement.generateSecret(), ("alveno-e2e:" + normalizedCode).getBytes(StandardCharsets.UTF_8), 68);
        long digits = (ByteBuffer.wrap(okm, 64, 4).getInt() & 0xFFFFFFFFL) % 1000000000L;
        SecureChannel channel = new SecureChannel(Arrays.copyOfRange(okm, 0, 32), Arrays.copyOfRange(okm, 32, 64), String.format(Locale.ROOT, "%09d", digits));
        return new X0_2(Base64.getEncoder().encodeToString(own.getPublic().getEncoded()), channel);
    }

    static byte[] hkdf(byte[] salt, byte[] secret, byte[] info, int length) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(salt.length == 0 ? new byte[32] : salt, "HmacSHA256"));
        byte[] prk = mac.doFinal(secret);
        mac.init(new SecretKeySpec(prk, "HmacSHA256"));
        ByteBuffer okm = ByteBuffer.allocate(length);
        byte[] block = new byte[0];
        for (int i = 1; okm.hasRemaining(); i++) {
            mac.update(block);
            mac.update(info);
            block = mac.doFinal(new byte[]{(byte) i});
            okm.put(block, 0, Math.min(block.length, okm.remaining()));
        }
        return okm.array();
    }
}
