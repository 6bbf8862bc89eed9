/*
 * Holds three actions and, on each call to g, forwards them in constructor order to
 * MainScreen.content together with the composer it was given.
 */
package app.alveno.tasks;

import u1.e_2;

public final class ThreeActionContent implements e_2 {
    public final u1.a_2 first;
    public final u1.a_2 second;
    public final u1.a_2 third;

    public ThreeActionContent(u1.a_2 first, u1.a_2 second, u1.a_2 third, int flags) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // u1.e_2
    public final Object g(Object composerArg, Object changedArg) {
        B.q_2 composer = (B.q_2) composerArg;
        u1.a_2 second = this.second;
        u1.a_2 third = this.third;
        MainScreen.content(this.first, second, third, composer, B.d_2.M(1));
        return h1.x_2.a;
    }
}
