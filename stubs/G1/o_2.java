/* Stand-in for Kotlin's NoWhenBranchMatchedException (obfuscated as G1.o_2). */
package G1;

public final class o_2 extends RuntimeException {
}
