/* Stand-in for the Compose runtime's composition-local map (obfuscated as B.o0_2); locals keep their defaults here. */
package B;

public final class o0_2 {
    static final o0_2 a = new o0_2();
}
