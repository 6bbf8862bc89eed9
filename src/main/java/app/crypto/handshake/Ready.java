/*
 * Registered with the relay and waiting for a technician.
 */
package app.crypto.handshake;

public final class Ready extends x1.a_2 {
    public static final Ready INSTANCE = new Ready();

    private Ready() {
    }
}
