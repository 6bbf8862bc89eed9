/* Stand-in for androidx.core NotificationManagerCompat (obfuscated as H0.a_2): a is the platform manager. */
package H0;

import android.app.NotificationManager;
import android.content.Context;

public final class a_2 {
    public final NotificationManager a;

    public a_2(Context context) {
        this.a = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
