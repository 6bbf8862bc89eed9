/* Stand-in for the Kotlin Function2 interface (obfuscated as u1.e_2). */
package u1;

public interface e_2 {
    Object g(Object first, Object second);
}
