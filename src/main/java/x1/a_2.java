/*
 * The relay session's state, as RelayClient reports it to ConfigBuilder.updateState: Idle,
 * Ready, Negotiating, Connected or Disconnected.
 */
package x1;

public abstract class a_2 {
}
