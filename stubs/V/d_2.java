/* Stand-in for an okhttp3 EventListener factory (obfuscated as V.d_2, a merged class by kind). */
package V;

public final class d_2 {
    public final int kind;

    public d_2(int kind) {
        this.kind = kind;
    }
}
