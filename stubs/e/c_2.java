/*
 * Stand-in for androidx.activity.result.ActivityResultLauncher with the part of the activity's
 * result registry that serves it (obfuscated package e). q launches the contract's intent for a
 * result, or asks the runtime permissions itself for a permission request as androidx does;
 * the activity hands its results back through d and e, and the output reaches the handler.
 */
package e;

import android.content.Intent;

import app.alveno.tasks.ResultHandler;

import ch.it64.alveno.HauptAktivitaet;

import e2.d_2;

public final class c_2 {
    static final String REQUEST_PERMISSIONS = "androidx.activity.result.contract.action.REQUEST_PERMISSIONS";
    public final HauptAktivitaet activity;
    public final d_2 contract;
    public final int requestCode;
    public final ResultHandler handler;

    public c_2(HauptAktivitaet activity, d_2 contract, int requestCode, ResultHandler handler) {
        this.activity = activity;
        this.contract = contract;
        this.requestCode = requestCode;
        this.handler = handler;
    }

    /** launch */
    public void q(Object input) {
        D0.c_2 answer = contract.G(activity, input);
        if (answer != null) {
            handler.handleResult(answer.a);
            return;
        }
        Intent intent = contract.v(activity, input);
        if (REQUEST_PERMISSIONS.equals(intent.getAction())) {
            activity.requestPermissions(intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS"), requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** The activity's onActivityResult; false when the code is another launcher's. */
    public boolean d(int code, int resultCode, Intent data) {
        if (code != requestCode) {
            return false;
        }
        handler.handleResult(contract.S(data, resultCode));
        return true;
    }

    /** The activity's onRequestPermissionsResult; false when the code is another launcher's. */
    public boolean e(int code, String[] permissions, int[] grantResults) {
        if (code != requestCode) {
            return false;
        }
        Intent data = new Intent().putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", grantResults);
        handler.handleResult(contract.S(data, -1));
        return true;
    }
}
