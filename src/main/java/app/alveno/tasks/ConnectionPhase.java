/*
 * Six phases a StatusDisplay can show; ConfigBuilder picks one for each handshake state.
 */
package app.alveno.tasks;

public enum ConnectionPhase {
    AUS,
    VERBINDEN,
    WARTEN,
    AUSHANDELN,
    VERBUNDEN,
    NEUVERSUCH
}
