/* Stand-in for the Compose runtime's empty-slot marker type (obfuscated as B.Z_2). */
package B;

public final class Z_2 {
}
