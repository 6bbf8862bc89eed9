/*
 * Follow-up of a "paired" status, kind 2: reports Negotiating with the viewer's name.
 */
package events;

import app.crypto.handshake.Negotiating;
import app.crypto.handshake.RelayClient;

public final class ListenerTask implements Runnable {
    public final int kind;
    public final RelayClient client;
    public final String viewer;

    public ListenerTask(int kind, RelayClient client, String viewer) {
        this.kind = kind;
        this.client = client;
        this.viewer = viewer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.client.listener.updateState(new Negotiating(this.viewer));
    }
}
