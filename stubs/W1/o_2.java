/*
 * Stand-in for okhttp3.OkHttpClient.Builder (obfuscated as W1.o_2), with the fields the relay
 * client copies: a dispatcher, c/d interceptors, e event listener factory, r protocols, v connect,
 * w read, x write timeout and y ping interval in ms, z minimum size to compress. The other fields
 * are carried over untouched.
 */
package W1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class o_2 {
    public S0.t_2 a = new S0.t_2();
    public Object b;
    public List c = new ArrayList();
    public List d = new ArrayList();
    public Object e;
    public Object f;
    public Object g;
    public Object h;
    public Object i;
    public Object j;
    public Object k;
    public Object l;
    public Object m;
    public Object n;
    public Object o;
    public Object p;
    public Object q;
    public List r = Arrays.asList(q_2.HTTP_2, q_2.HTTP_1_1);
    public Object s;
    public Object t;
    public int u;
    public int v = 10000;
    public int w = 10000;
    public int x = 10000;
    public int y;
    public long z = 1024L;
    public Object A;
}
