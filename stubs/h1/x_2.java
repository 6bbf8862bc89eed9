/* Stand-in for the Kotlin stdlib Unit (obfuscated as h1.x_2): its one instance `a`. */
package h1;

public final class x_2 {
    public static final x_2 a = new x_2();

    private x_2() {
    }
}
