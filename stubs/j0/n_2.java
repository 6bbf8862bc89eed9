/* Stand-in for the ComposeUiNode constructor reference (obfuscated as j0.n_2). */
package j0;

public final class n_2 {
    n_2() {
    }
}
