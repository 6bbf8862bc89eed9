/*
 * A technician is paired and the key exchange is under way; technician is "name, firma".
 */
package app.crypto.handshake;

public final class Negotiating extends x1.a_2 {
    public final String technician;

    public Negotiating(String technician) {
        this.technician = technician;
    }
}
