/*
 * Follow-up of handleKeyExchange: reports Connected with the viewer and the channel's security
 * code, unless another session has replaced this one meanwhile.
 */
package app.crypto.handshake;

import B.X0_2;

public final class SessionReadyTask implements Runnable {
    public final RelayClient client;
    public final String viewer;
    public final X0_2 keyPair;

    public SessionReadyTask(RelayClient client, String viewer, X0_2 keyPair) {
        this.client = client;
        this.viewer = viewer;
        this.keyPair = keyPair;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SecureChannel channel = (SecureChannel) this.keyPair.b;
        if (this.client.session == channel) {
            this.client.listener.updateState(new Connected(this.viewer, channel.securityCode));
        }
    }
}
