/*
 * Connecting to the relay; nothing is known yet.
 */
package app.crypto.handshake;

public final class Idle extends RelayState {
    public static final Idle INSTANCE = new Idle();

    private Idle() {
    }
}
