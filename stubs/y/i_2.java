/*
 * Stand-in for Material 3 AlertDialog (obfuscated as y.i_2.a): an android.app.AlertDialog with
 * the texts that title and text emit and the buttons that confirmButton and dismissButton emit.
 * It stays shown while the call is composed and is dismissed when a pass no longer makes it;
 * back or a touch outside runs onDismissRequest.
 */
package y;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public final class i_2 {
    private i_2() {
    }

    static final class Shown implements B.q_2.Remembered {
        AlertDialog dialog;
        Button confirm;
        Button dismiss;

        @Override
        public void forget() {
            dialog.dismiss();
        }
    }

    public static void a(u1.a_2 onDismissRequest, J.a_2 confirmButton, J.a_2 dismissButton, J.a_2 title, J.a_2 text, B.q_2 composer, int changed) {
        composer.start("dialog");
        Object cached = composer.H();
        Shown shown = cached instanceof Shown ? (Shown) cached : new Shown();
        String titleText = label(title, composer);
        String bodyText = label(text, composer);
        shown.confirm = button(confirmButton, composer);
        shown.dismiss = button(dismissButton, composer);
        if (shown.dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(composer.context).setTitle(titleText).setMessage(bodyText);
            if (shown.confirm != null) {
                builder.setPositiveButton(shown.confirm.getText(), null);
            }
            if (shown.dismiss != null) {
                builder.setNegativeButton(shown.dismiss.getText(), null);
            }
            shown.dialog = builder.create();
            shown.dialog.setOnCancelListener(d -> onDismissRequest.d());
            shown.dialog.show();
            click(shown, DialogInterface.BUTTON_POSITIVE, true);
            click(shown, DialogInterface.BUTTON_NEGATIVE, false);
            composer.Y(shown);
        }
        composer.end();
    }

    /** The dialog's own buttons run the latest emitted button and leave closing to the state. */
    private static void click(Shown shown, int which, boolean confirm) {
        Button own = shown.dialog.getButton(which);
        if (own != null) {
            own.setOnClickListener(v -> (confirm ? shown.confirm : shown.dismiss).performClick());
        }
    }

    private static String label(J.a_2 content, B.q_2 composer) {
        return content == null ? null : composer.label(() -> content.g(composer, 0));
    }

    private static Button button(J.a_2 content, B.q_2 composer) {
        if (content == null) {
            return null;
        }
        LinearLayout holder = new LinearLayout(composer.context);
        composer.inside(holder, () -> content.g(composer, 0));
        for (int i = 0; i < holder.getChildCount(); i++) {
            View child = holder.getChildAt(i);
            if (child instanceof Button) {
                return (Button) child;
            }
        }
        return null;
    }
}
