/* Stand-in for the Kotlin Function0 interface (obfuscated as u1.a_2). */
package u1;

public interface a_2 {
    Object d();
}
