/*
 * The secure channel stands; securityCode is what both sides show to compare.
 */
package app.crypto.handshake;

public final class Connected extends RelayState {
    public final String technician;
    public final String securityCode;

    public Connected(String technician, String securityCode) {
        this.technician = technician;
        this.securityCode = securityCode;
    }
}
