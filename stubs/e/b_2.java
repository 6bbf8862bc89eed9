/* Stand-in for androidx.activity.result.ActivityResult (obfuscated as e.b_2): code d, data e. */
package e;

import android.content.Intent;

public final class b_2 {
    public final int d;
    public final Intent e;

    public b_2(Intent data, int resultCode) {
        this.e = data;
        this.d = resultCode;
    }
}
