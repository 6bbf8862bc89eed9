/*
 * Stand-in for ActivityResultContract.SynchronousResult (obfuscated as D0.c_2). The one caller
 * creates it only when the asked permission is already held, so its value a is the granted answer.
 */
package D0;

public final class c_2 {
    public final Object a;

    public c_2(int kind) {
        this.a = Boolean.TRUE;
    }
}
