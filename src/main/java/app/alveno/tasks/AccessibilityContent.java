/*
 * Supplies two text contents for the accessibility dialog through the two-argument g of u1.e_2:
 * the title for kind 0 and the explanatory body for any other kind. Like ButtonContent, each
 * branch calls composer.L() in place of e0_2.b when the change flags masked by 3 equal 2 and
 * composer.y() is true. There is no scope argument here, so composerArg comes first and changedArg
 * holds the flags.
 */
package app.alveno.tasks;

import h1.x_2;

import u1.e_2;

import y.e0_2;

public final class AccessibilityContent implements e_2 {
    public static final AccessibilityContent ACCESS_CONTENT = new AccessibilityContent(0);
    public static final AccessibilityContent ACCESS_TEXT = new AccessibilityContent(1);
    public final int kind;

    public AccessibilityContent(int kind) {
        this.kind = kind;
    }

    @Override // u1.e_2
    public final Object g(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                B.q_2 composer = (B.q_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Example: changed 2 with y() true takes L(). Changed 3 masks to 3 and changed 0
                // masks to 0, so both always draw the title.
                if ((changed & 3) == 2 && composer.y()) {
                    composer.L();
                } else {
                    e0_2.b("Bedienungshilfe verwenden", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 131070);
                }
                return x_2.a;
            }
            default: {
                B.q_2 composer = (B.q_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.y()) {
                    composer.L();
                } else {
                    // The body tells the user three things. Control works only during a started
                    // session with the control switch on. Only the focused input field is read, to
                    // insert text. The settings screen opens next, where the service must be
                    // switched on.
                    e0_2.b("Musterhilfe nutzt die Bedienungshilfe (Accessibility-API) von Android, damit ein Techniker von Musterfirma Ihr Handy w\u00e4hrend einer Alveno bedienen kann: tippen, wischen, Text eingeben sowie Zur\u00fcck, Startbildschirm und App-\u00dcbersicht.\n\nDas geht nur, solange Sie eine Alveno gestartet haben und der Schalter \u00abTechniker darf das Handy bedienen\u00bb eingeschaltet ist. Die App liest dabei nur das gerade gew\u00e4hlte Eingabefeld, um Text einzuf\u00fcgen. Sie speichert keine Inhalte und sendet nichts davon weiter.\n\nIm n\u00e4chsten Schritt \u00f6ffnen sich die Einstellungen: W\u00e4hlen Sie \u00abMusterhilfe\u00bb und schalten Sie es ein.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 131070);
                }
                return x_2.a;
            }
        }
    }
}
