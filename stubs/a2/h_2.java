/* Stand-in for okhttp3.internal.connection.RealCall (obfuscated as a2.h_2): h executed, i call stack. */
package a2;

import java.util.concurrent.atomic.AtomicBoolean;

import W0.b_2;
import W1.p_2;

public final class h_2 {
    public final p_2 a;
    public final b_2 b;
    public final AtomicBoolean h = new AtomicBoolean();
    public Object i;
    public volatile boolean c;

    public h_2(p_2 client, b_2 request) {
        this.a = client;
        this.b = request;
    }

    public void cancel() {
        c = true;
    }
}
