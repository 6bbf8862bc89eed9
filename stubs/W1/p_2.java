/*
 * Stand-in for okhttp3.OkHttpClient (obfuscated as W1.p_2): the builder's settings, and the
 * served okhttp client made from them (a) that does the network work.
 */
package W1;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Only the connect, read, write and ping settings and the compression size reach the served
 * client; its dispatcher, interceptors, listener and protocols stay okhttp defaults, not d, f, g,
 * h and u.
 */
public final class p_2 {
    public final S0.t_2 d;
    public final Object e;
    public final List f;
    public final List g;
    public final Object h;
    public final Object i;
    public final Object j;
    public final Object k;
    public final Object l;
    public final Object m;
    public final Object n;
    public final Object o;
    public final Object p;
    public final Object q;
    public final Object r;
    public final Object s;
    public final Object t;
    public final List u;
    public final Object v;
    public final Object w;
    public final int x;
    public final int y;
    public final int z;
    public final int A;
    public final int B;
    public final long C;
    public final Object D;
    private OkHttpClient served;

    public p_2(o_2 builder) {
        d = builder.a;
        e = builder.b;
        f = builder.c;
        g = builder.d;
        h = builder.e;
        i = builder.f;
        j = builder.g;
        k = builder.h;
        l = builder.i;
        m = builder.j;
        n = builder.k;
        o = builder.l;
        p = builder.m;
        q = builder.n;
        r = builder.o;
        s = builder.p;
        t = builder.q;
        u = builder.r;
        v = builder.s;
        w = builder.t;
        x = builder.u;
        y = builder.v;
        z = builder.w;
        A = builder.x;
        B = builder.y;
        C = builder.z;
        D = builder.A;
    }

    public synchronized OkHttpClient a() {
        if (served == null) {
            served = new OkHttpClient.Builder()
                    .connectTimeout(y, TimeUnit.MILLISECONDS)
                    .readTimeout(z, TimeUnit.MILLISECONDS)
                    .writeTimeout(A, TimeUnit.MILLISECONDS)
                    .pingInterval(B, TimeUnit.MILLISECONDS)
                    .minWebSocketMessageToCompress(C)
                    .build();
        }
        return served;
    }
}
