/*
 * Runnable bound to one RelayClient. Kind 0 hands the relay to AlvenoDienst.stopRelayAsync,
 * and any other kind connects it unless it has stopped.
 */
package app.alveno.tasks;

import app.crypto.handshake.RelayClient;

import ch.it64.alveno.AlvenoDienst;

public final class ServiceTask implements Runnable {
    public final int kind;
    public final RelayClient relay;

    public ServiceTask(RelayClient relayClient, int kind) {
        this.kind = kind;
        this.relay = relayClient;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AlvenoDienst.stopRelayAsync(this.relay);
                return;
            default:
                RelayClient relayClient = this.relay;
                // The stopped check and connect() run inside one synchronized block on the relay's
                // lock, so no other code holding that lock can run between them.
                synchronized (relayClient.lock) {
                    if (!relayClient.stopped) {
                        relayClient.connect();
                    }
                }
                return;
        }
    }
}
