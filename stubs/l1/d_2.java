/* Stand-in for Kotlin's Continuation (obfuscated as l1.d_2); flow collectors here run synchronously. */
package l1;

public interface d_2 {
}
