/*
 * Edit keys that the technician may press in the focused field.
 */
package app.crypto.handshake;

public enum EditKey {
    ENTER,
    BACKSPACE,
    DELETE,
    LEFT,
    RIGHT,
    HOME,
    END,
    SELECT_ALL,
    COPY,
    CUT,
    PASTE
}
