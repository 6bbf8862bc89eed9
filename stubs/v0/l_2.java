/* Stand-in for Compose's FontWeight (obfuscated as v0.l_2): h is bold. */
package v0;

public final class l_2 {
    public static final l_2 h = new l_2(700);
    public final int a;

    l_2(int weight) {
        this.a = weight;
    }
}
