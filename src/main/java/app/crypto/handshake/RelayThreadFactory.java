/*
 * Makes the daemon thread of RelayClient's retry scheduler, so it never keeps the process alive.
 */
package app.crypto.handshake;

import java.util.concurrent.ThreadFactory;

public final class RelayThreadFactory implements ThreadFactory {
    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "alveno-relay");
        thread.setDaemon(true);
        return thread;
    }
}
