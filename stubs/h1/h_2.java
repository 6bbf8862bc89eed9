/* Stand-in for the Kotlin stdlib Pair (obfuscated as h1.h_2): first `d`, second `e`. */
package h1;

public final class h_2 {
    public final Object d;
    public final Object e;

    public h_2(Object first, Object second) {
        this.d = first;
        this.e = second;
    }
}
