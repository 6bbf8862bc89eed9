/*
 * Adapts two activity-result requests for HauptAktivitaet, and kind picks which one. Kind 0 asks
 * for one runtime permission and yields a Boolean. Any other kind passes an Intent through and
 * yields the raw result. v builds the Intent to launch, G offers a result without launching, and S
 * turns the returned Intent and result code into the output. For kind 0 the three methods share
 * only the permission name passed in as input.
 */
package permission;

import D0.c_2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import ch.it64.alveno.HauptAktivitaet;

import e.b_2;

import e2.d_2;

import v1.h_2;

public final class PermissionContract extends d_2 {
    /**
     * Selects the behaviour of v, G and S: 0 for the single-permission request, any other value
     * for the plain Intent pass-through.
     */
    public final int kind;

    public PermissionContract(int kind) {
        super();
        this.kind = kind;
    }

    @Override // e2.d_2
    public final Intent v(HauptAktivitaet hauptAktivitaet, Object input) {
        switch (this.kind) {
            case 0:
                String permission = (String) input;
                // The permission name is wrapped in a one-element array because the extra holds a
                // list of permissions.
                Intent requestIntent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[]{permission});
                h_2.d(requestIntent, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
                return requestIntent;
            default:
                return (Intent) input;
        }
    }

    @Override // e2.d_2
    public c_2 G(HauptAktivitaet hauptAktivitaet, Object input) {
        switch (this.kind) {
            case 0:
                String permission = (String) input;
                int status;
                // Below API 33 the notification permission is checked via the notification settings
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
                    // checkPermission returns 0 (PERMISSION_GRANTED) when the permission is held.
                    // Both branches fold their answer into 0 or -1 so the same test below serves
                    // either path.
                    status = hauptAktivitaet.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                } else {
                    status = new H0.a_2(hauptAktivitaet).a.areNotificationsEnabled() ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                }
                if (status == PackageManager.PERMISSION_GRANTED) {
                    // When the permission is already held, a c_2 built with 25 is returned. When
                    // it is not held, null is returned.
                    return new c_2(25);
                }
                return null;
            default:
                return super.G(hauptAktivitaet, input);
        }
    }

    @Override // e2.d_2
    public final Object S(Intent intent, int resultCode) {
        switch (this.kind) {
            case 0:
                Boolean granted = Boolean.FALSE;
                // A cancelled request or a null Intent leaves the answer FALSE.
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
                    if (intArrayExtra != null) {
                        // Any grant entry equal to 0 (PERMISSION_GRANTED) gives TRUE. With one
                        // requested permission there is only one entry, and an empty array stays
                        // FALSE.
                        for (int grant : intArrayExtra) {
                            if (grant == PackageManager.PERMISSION_GRANTED) {
                                granted = Boolean.TRUE;
                            }
                        }
                    }
                }
                return granted;
            default:
                // Pass-through kinds hand back the Intent and result code unchanged inside a b_2.
                return new b_2(intent, resultCode);
        }
    }
}
