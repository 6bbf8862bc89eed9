/* Stand-in for RealCall.AsyncCall (obfuscated as a2.e_2): runs the call on a dispatcher thread. */
package a2;

public final class e_2 implements Runnable {
    public final h_2 a;
    public final J1.k_2 b;

    public e_2(h_2 call, J1.k_2 callback) {
        this.a = call;
        this.b = callback;
    }

    @Override
    public void run() {
        if (!a.c) {
            b.a(a);
        }
    }
}
