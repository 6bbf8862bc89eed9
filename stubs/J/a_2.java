/* Stand-in for Compose's ComposableLambda (obfuscated as J.a_2): runs its block with or without a scope. */
package J;

public final class a_2 implements u1.e_2, u1.f_2 {
    public final int key;
    public final Object block;

    public a_2(int key, boolean tracked, Object block) {
        this.key = key;
        this.block = block;
    }

    @Override
    public Object g(Object composer, Object changed) {
        return ((u1.e_2) block).g(composer, changed);
    }

    @Override
    public Object e(Object scope, Object composer, Object changed) {
        return ((u1.f_2) block).e(scope, composer, changed);
    }
}
