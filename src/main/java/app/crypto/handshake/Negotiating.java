/*
 * A technician is paired and the key exchange is under way; technician is "name, firma".
 */
package app.crypto.handshake;

public final class Negotiating extends RelayState {
    public final String technician;

    public Negotiating(String technician) {
        this.technician = technician;
    }
}
