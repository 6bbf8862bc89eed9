/* Stand-in for MaterialTheme (obfuscated as y.H_2.a): its colours reach the buttons. */
package y;

public final class H_2 {
    private H_2() {
    }

    public static void a(A_2 colors, Object shapes, Object typography, J.a_2 content, B.q_2 composer, int changed) {
        composer.primary = A_2.argb(colors.a);
        composer.secondary = A_2.argb(colors.b);
        content.g(composer, 0);
    }
}
