/*
 * The relay session's state, as RelayClient reports it to ConfigBuilder.updateState: Idle,
 * Ready, Negotiating, Connected or Disconnected.
 */
package app.crypto.handshake;

public abstract class RelayState {
}
