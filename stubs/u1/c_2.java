/* Stand-in for the Kotlin Function1 interface (obfuscated as u1.c_2). */
package u1;

public interface c_2 {
    Object i(Object arg);
}
