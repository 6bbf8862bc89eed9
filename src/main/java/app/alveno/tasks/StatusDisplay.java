/*
 * Holds one immutable connection status: a phase, a code, a technician name, a security code and a
 * message. Instances are replaced, never changed. The mask constructor builds blank ones, and
 * copyWith derives a new one from the current value while keeping its code. equals, hashCode and
 * toString cover all five fields.
 */
package app.alveno.tasks;

import v1.h_2;

public final class StatusDisplay {
    public final ConnectionPhase phase;
    public final String code;
    public final String technician;
    public final String securityCode;
    public final String message;

    public StatusDisplay(ConnectionPhase phase, String code, String technician, String securityCode, String meldung) {
        h_2.e(phase, "phase");
        h_2.e(code, "code");
        h_2.e(meldung, "meldung");
        this.phase = phase;
        this.code = code;
        this.technician = technician;
        this.securityCode = securityCode;
        this.message = meldung;
    }

    /**
     * Bit 1 forces phase AUS, bit 2 blanks the code and bit 16 blanks the message. Technician and
     * security code are always blank. With mask 31 all three bits are set, so the null arguments
     * are never used and the result is AUS with every text empty.
     */
    public StatusDisplay(ConnectionPhase phase, String code, String meldung, int mask) {
        this((mask & 1) != 0 ? ConnectionPhase.AUS : phase, (mask & 2) != 0 ? "" : code, "", "", (mask & 16) != 0 ? "" : meldung);
    }

    /**
     * Copies code from current. Bit 16 of mask keeps current's message and ignores the message
     * argument; otherwise the argument is taken. Example: current message "x", message null and
     * mask 18 give "x", while mask 2 with message "" gives "". Other mask bits have no effect
     * here.
     */
    public static StatusDisplay copyWith(StatusDisplay current, ConnectionPhase phase, String technician, String securityCode, String message, int mask) {
        String code = current.code;
        String resolved = (mask & 16) != 0 ? current.message : message;
        h_2.e(code, "code");
        h_2.e(technician, "techniker");
        h_2.e(resolved, "meldung");
        return new StatusDisplay(phase, code, technician, securityCode, resolved);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StatusDisplay)) return false;
        StatusDisplay other = (StatusDisplay) o;
        ConnectionPhase otherPhase = other.phase;
        if (phase != otherPhase) return false;
        if (!h_2.a(code, other.code)) return false;
        if (!h_2.a(technician, other.technician)) return false;
        if (!h_2.a(securityCode, other.securityCode)) return false;
        if (!h_2.a(message, other.message)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order that equals compares them, multiplying the running
        // value by 31 before adding each next field.
        int hash = phase.hashCode() * 31;
        int hash2 = (code.hashCode() + hash) * 31;
        int hash3 = (technician.hashCode() + hash2) * 31;
        int hash4 = ((securityCode == null ? 0 : securityCode.hashCode()) + hash3) * 31;
        return message.hashCode() + hash4;
    }

    @Override
    public final String toString() {
        return "Anzeige(phase=" + phase + ", code=" + code + ", techniker=" + technician + ", sicherheitscode=" + securityCode + ", meldung=" + message + ")";
    }
}
