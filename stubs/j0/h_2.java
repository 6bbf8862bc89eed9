/* Stand-in for a ComposeUiNode property setter (obfuscated as j0.h_2). */
package j0;

public final class h_2 {
    h_2() {
    }
}
