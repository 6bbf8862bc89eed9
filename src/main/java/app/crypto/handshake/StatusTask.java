/*
 * Follow-up of handleStatus: kind 0 (waiting) and kind 1 (viewer_left) both report Ready.
 */
package app.crypto.handshake;

public final class StatusTask implements Runnable {
    public final RelayClient client;
    public final int kind;

    public StatusTask(RelayClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.client.listener.updateState(Ready.INSTANCE);
    }
}
