/*
 * The connection is gone: permanent after stop, otherwise a reconnect is scheduled.
 */
package app.crypto.handshake;

public final class Disconnected extends RelayState {
    public final String reason;
    public final boolean permanent;

    public Disconnected(String reason, boolean permanent) {
        this.reason = reason;
        this.permanent = permanent;
    }
}
