/*
 * Registered with the relay and waiting for a technician.
 */
package app.crypto.handshake;

public final class Ready extends RelayState {
    public static final Ready INSTANCE = new Ready();

    private Ready() {
    }
}
