/*
 * The start: shows MainScreen (theme, surface, screen through RemoteSupportLambda) and runs its
 * two requests: the notification permission (PermissionContract 0, answered to ResultHandler 1)
 * and screen capture (PermissionContract 1, answered to ResultHandler 0). On each return to the
 * screen it brings SessionState.accessibilityActive up to date with SteuerDienst.
 */
package ch.it64.alveno;

import android.app.Activity;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.widget.FrameLayout;

import app.alveno.tasks.RemoteSupportLambda;
import app.alveno.tasks.ResultHandler;
import app.alveno.tasks.SessionState;

import permission.PermissionContract;

public final class HauptAktivitaet extends Activity {
    public final e.c_2 permissionLauncher = new e.c_2(this, new PermissionContract(0), 1, new ResultHandler(this, 1));
    public final e.c_2 captureLauncher = new e.c_2(this, new PermissionContract(1), 2, new ResultHandler(this, 0));
    private B.q_2 composer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        setContentView(root);
        this.composer = new B.q_2(root, J.f_2.b(-1439857326, new RemoteSupportLambda(2, this), null));
        this.composer.a0();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SessionState.accessibilityActive.g(null, SteuerDienst.instanz != null);
    }

    public void launchScreenCapture() {
        this.captureLauncher.q(getSystemService(MediaProjectionManager.class).createScreenCaptureIntent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!this.captureLauncher.d(requestCode, resultCode, data)) {
            this.permissionLauncher.d(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        this.permissionLauncher.e(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        this.composer.d0();
        super.onDestroy();
    }
}
