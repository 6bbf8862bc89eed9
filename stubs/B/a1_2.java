/* Stand-in for a Compose CompositionLocal (obfuscated as B.a1_2): a is its value. */
package B;

public final class a1_2 {
    public final Object a;

    public a1_2(Object value) {
        this.a = value;
    }
}
