/*
 * The accessibility service «Musterhilfe». While it is connected it is instanz and
 * SessionState.accessibilityActive is true; the relay listener hands it the technician's input
 * only while AlvenoDienst.darfSteuern(): taps and swipes (coordinates as fractions of the
 * screen), text into the focused field at its cursor, the edit keys of EditKey, and back, home
 * and recents.
 */
package ch.it64.alveno;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.graphics.Path;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import app.alveno.tasks.SessionState;
import app.crypto.handshake.EditKey;

public final class SteuerDienst extends AccessibilityService {
    /**
     * Set while the service is connected and null otherwise; ControlServiceHelper and
     * HauptAktivitaet read it from other threads.
     */
    public static volatile SteuerDienst instanz;

    @Override
    protected void onServiceConnected() {
        instanz = this;
        // This publishes the connection to the shared state, which darfSteuern and the UI read.
        SessionState.accessibilityActive.g(null, Boolean.TRUE);
    }

    @Override
    public void onDestroy() {
        instanz = null;
        SessionState.accessibilityActive.g(null, Boolean.FALSE);
        super.onDestroy();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    /** One stroke through the points (x, y pairs as fractions of the screen), lasting ms. */
    private void strich(long ms, float... punkte) {
        // The real metrics include the system bars, so a fraction maps onto the full screen. For
        // example, x 0.5 on a 1080-px-wide screen becomes 540.
        DisplayMetrics metrics = new DisplayMetrics();
        getSystemService(WindowManager.class).getDefaultDisplay().getRealMetrics(metrics);
        Path path = new Path();
        // The points must come in x, y pairs, at least one pair. The first pair starts the path
        // and each later pair adds a line, so an odd count reads past the array.
        path.moveTo(punkte[0] * metrics.widthPixels, punkte[1] * metrics.heightPixels);
        for (int i = 2; i < punkte.length; i += 2) {
            path.lineTo(punkte[i] * metrics.widthPixels, punkte[i + 1] * metrics.heightPixels);
        }
        // The stroke starts at once and lasts ms; no result callback is requested.
        dispatchGesture(new GestureDescription.Builder().addStroke(new GestureDescription.StrokeDescription(path, 0, ms)).build(), null, null);
    }

    public void tippen(float x, float y) {
        // A tap is a 50 ms stroke on a single point.
        strich(50, x, y);
    }

    public void wischen(float x1, float y1, float x2, float y2, long ms) {
        // The duration is raised to at least 50 ms; for example, ms 0 becomes 50.
        strich(Math.max(50, ms), x1, y1, x2, y2);
    }

    public void navigation(String action) {
        // Any action other than "back" or "home" acts as recents.
        performGlobalAction("back".equals(action) ? GLOBAL_ACTION_BACK : "home".equals(action) ? GLOBAL_ACTION_HOME : GLOBAL_ACTION_RECENTS);
    }

    /** Replaces the focused field's selection (or inserts at its cursor) with text. */
    public void text(String text) {
        AccessibilityNodeInfo feld = findFocus(AccessibilityNodeInfo.FOCUS_INPUT);
        // Text is dropped when no field has input focus or the focused node is not editable.
        if (feld == null || !feld.isEditable()) {
            return;
        }
        String alt = feld.getText() == null ? "" : feld.getText().toString();
        // Example: in "hallo" with selection 1..3, inserting "X" gives "hXlo" with the cursor at
        // 2.
        int start = auswahl(feld.getTextSelectionStart(), alt);
        // end is raised to start, so a reversed selection is handled as empty at start.
        int end = Math.max(start, auswahl(feld.getTextSelectionEnd(), alt));
        setzen(feld, alt.substring(0, start) + text + alt.substring(end), start + text.length());
    }

    private static int auswahl(int position, String text) {
        // A position of -1, or one past the text, is treated as the end of the text.
        return position < 0 || position > text.length() ? text.length() : position;
    }

    private static void setzen(AccessibilityNodeInfo feld, String text, int cursor) {
        Bundle args = new Bundle();
        args.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, text);
        // SET_TEXT replaces the whole text, so the cursor is set again afterwards.
        feld.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, args);
        markieren(feld, cursor, cursor);
    }

    private static void markieren(AccessibilityNodeInfo feld, int start, int end) {
        Bundle args = new Bundle();
        args.putInt(AccessibilityNodeInfo.ACTION_ARGUMENT_SELECTION_START_INT, start);
        args.putInt(AccessibilityNodeInfo.ACTION_ARGUMENT_SELECTION_END_INT, end);
        feld.performAction(AccessibilityNodeInfo.ACTION_SET_SELECTION, args);
    }

    public void taste(EditKey taste) {
        // Unlike text, no isEditable check is made here.
        AccessibilityNodeInfo feld = findFocus(AccessibilityNodeInfo.FOCUS_INPUT);
        if (feld == null) {
            return;
        }
        String alt = feld.getText() == null ? "" : feld.getText().toString();
        int start = auswahl(feld.getTextSelectionStart(), alt);
        int end = Math.max(start, auswahl(feld.getTextSelectionEnd(), alt));
        switch (taste) {
            case ENTER:
                feld.performAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER.getId());
                break;
            case BACKSPACE:
                // A selection is deleted as a whole; otherwise the character before the cursor is
                // removed. Example: "abc" with the cursor at 2 becomes "ac" with the cursor at 1.
                if (start < end) {
                    setzen(feld, alt.substring(0, start) + alt.substring(end), start);
                } else if (start > 0) {
                    setzen(feld, alt.substring(0, start - 1) + alt.substring(start), start - 1);
                }
                break;
            case DELETE:
                // With no selection, the character after the cursor is removed. Example: "abc"
                // with the cursor at 1 becomes "ac", and the cursor stays at 1.
                if (start < end) {
                    setzen(feld, alt.substring(0, start) + alt.substring(end), start);
                } else if (end < alt.length()) {
                    setzen(feld, alt.substring(0, start) + alt.substring(end + 1), start);
                }
                break;
            case LEFT:
                // A selection collapses to one place before its start, never below 0.
                markieren(feld, Math.max(0, start - 1), Math.max(0, start - 1));
                break;
            case RIGHT:
                // A selection collapses to one place after its end, never past the text's length.
                markieren(feld, Math.min(alt.length(), end + 1), Math.min(alt.length(), end + 1));
                break;
            case HOME:
                markieren(feld, 0, 0);
                break;
            case END:
                markieren(feld, alt.length(), alt.length());
                break;
            case SELECT_ALL:
                markieren(feld, 0, alt.length());
                break;
            case COPY:
                feld.performAction(AccessibilityNodeInfo.ACTION_COPY);
                break;
            case CUT:
                feld.performAction(AccessibilityNodeInfo.ACTION_CUT);
                break;
            // Any other EditKey pastes.
            default:
                feld.performAction(AccessibilityNodeInfo.ACTION_PASTE);
                break;
        }
    }
}
