/* Stand-in for a Compose Arrangement (obfuscated as q.c_2): a is the space between children in dp. */
package q;

public class c_2 {
    public final float a;

    public c_2(float spacing) {
        this.a = spacing;
    }
}
