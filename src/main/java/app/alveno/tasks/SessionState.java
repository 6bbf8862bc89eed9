/*
 * Holds three shared state holders created once through J1.y_2.a. The first is the current
 * StatusDisplay, which starts blank (mask 31 gives phase AUS and empty texts). The other two are
 * Boolean flags that start false.
 */
package app.alveno.tasks;

import J1.I_2;

public abstract class SessionState {
    public static final I_2 displayState = J1.y_2.a(new StatusDisplay(null, null, null, 31));
    public static final I_2 accessibilityActive;
    public static final I_2 controlRequested;

    static {
        accessibilityActive = J1.y_2.a(Boolean.FALSE);
        controlRequested = J1.y_2.a(Boolean.FALSE);
    }
}
