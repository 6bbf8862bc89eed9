/* Stand-in for the Kotlin Function3 interface (obfuscated as u1.f_2). */
package u1;

public interface f_2 {
    Object e(Object first, Object second, Object third);
}
