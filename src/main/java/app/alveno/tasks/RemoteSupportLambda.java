/*
 * Provides one callback class whose branch is picked by the variant number given to its
 * constructor, and target holds the object that branch casts and uses. Variant 2 passes
 * MainScreen's two colours and a new variant-1 instance for the same activity into H_2.a. Variant
 * 1 passes a variant-0 instance into y.Z_2.a. Variant 0 builds three StartAction objects for the
 * activity and hands them to MainScreen.content. Any other variant casts target to e0_2 and gives
 * P_2.e a StateSetterAction with variant 2, so the type of target must match the variant.
 */
package app.alveno.tasks;

import B.Z_2;
import B.e0_2;

import ch.it64.alveno.HauptAktivitaet;

import u1.e_2;

import y.H_2;
import y.P_2;

public final class RemoteSupportLambda implements e_2 {
    /**
     * Variants 0, 1 and 2 cast target to HauptAktivitaet, and every other value casts it to e0_2,
     * so a mismatched pair fails with ClassCastException when g runs.
     */
    public final int variant;
    public final Object target;

    public RemoteSupportLambda(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override // u1.e_2
    public final Object g(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Object target = this.target;
        // 0: screen content, 1: surface, 2: theme, otherwise: dialog button that clears the state
        switch (variant) {
            case 0:
                B.q_2 composer = (B.q_2) composerArg;
                // Only composer.L() runs, and nothing is rebuilt, when the low two bits of
                // changedArg equal 2 and composer.y() returns true. For example 6 & 3 gives 2, but
                // 5 & 3 gives 1 and runs the full branch.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.y()) {
                    composer.L();
                } else {
                    composer.Q(-26295096);
                    HauptAktivitaet activity = (HauptAktivitaet) target;
                    boolean firstChanged = composer.h(activity);
                    Object firstCached = composer.H();
                    Z_2 empty = B.l_2.a;
                    // A new StartAction is made only when composer.h(activity) reports true or the
                    // slot read by H() still holds the shared empty marker; otherwise the stored
                    // object is reused. Indexes 1 and 2 repeat this, each between its own Q key
                    // and q(false).
                    if (firstChanged || firstCached == empty) {
                        firstCached = new StartAction(activity, 0);
                        composer.Y(firstCached);
                    }
                    u1.a_2 firstAction = (u1.a_2) firstCached;
                    composer.q(false);
                    composer.Q(-26293506);
                    boolean secondChanged = composer.h(activity);
                    Object secondCached = composer.H();
                    if (secondChanged || secondCached == empty) {
                        secondCached = new StartAction(activity, 1);
                        composer.Y(secondCached);
                    }
                    u1.a_2 secondAction = (u1.a_2) secondCached;
                    composer.q(false);
                    composer.Q(-26290820);
                    boolean thirdChanged = composer.h(activity);
                    Object thirdCached = composer.H();
                    if (thirdChanged || thirdCached == empty) {
                        thirdCached = new StartAction(activity, 2);
                        composer.Y(thirdCached);
                    }
                    u1.a_2 thirdAction = (u1.a_2) thirdCached;
                    composer.q(false);
                    MainScreen.content(firstAction, secondAction, thirdAction, composer, 0);
                }
                return h1.x_2.a;
            case 1:
                B.q_2 surfaceComposer = (B.q_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && surfaceComposer.y()) {
                    surfaceComposer.L();
                } else {
                    // The wrapped instance is variant 0 with the same activity, so the content
                    // below this branch reaches the same target.
                    y.Z_2.a(androidx.compose.foundation.layout.c_2.b, null, 0L, 0L, 0.0f, 0.0f, J.f_2.b(-789373826, new RemoteSupportLambda(0, (HauptAktivitaet) target), surfaceComposer), surfaceComposer, 12582918, 126);
                }
                return h1.x_2.a;
            case 2:
                B.q_2 themeComposer = (B.q_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && themeComposer.y()) {
                    themeComposer.L();
                } else {
                    H_2.a(y.A_2.e(MainScreen.primaryColor, MainScreen.secondaryColor, -4194306), null, null, J.f_2.b(-1984637085, new RemoteSupportLambda(1, (HauptAktivitaet) target), themeComposer), themeComposer, 3072);
                }
                return h1.x_2.a;
            default:
                B.q_2 buttonComposer = (B.q_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && buttonComposer.y()) {
                    buttonComposer.L();
                } else {
                    buttonComposer.Q(826389701);
                    Object cachedAction = buttonComposer.H();
                    // No composer.h check runs here, only the empty-marker test, so the
                    // StateSetterAction stored on the first pass is kept on later passes.
                    if (cachedAction == B.l_2.a) {
                        cachedAction = new StateSetterAction((e0_2) target, 2);
                        buttonComposer.Y(cachedAction);
                    }
                    u1.a_2 dismissAction = (u1.a_2) cachedAction;
                    buttonComposer.q(false);
                    P_2.e(dismissAction, null, false, null, null, null, ComposableSingletons.laterButton, buttonComposer, 805306374);
                }
                return h1.x_2.a;
        }
    }
}
