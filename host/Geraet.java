/*
 * Stand-in for the phone around the app in its host (Robolectric): the system's media projection
 * (a capture answer with result OK gives a projection whose virtual display draws into the
 * app's surface when the screen "changes"), the system starting the services that the app asks
 * for, the accessibility service being switched on or off in the settings, the display turning,
 * and what the screen shows, a line each; beside it what the phone did: the gestures and global
 * actions of the accessibility service, its one text field with input focus, and the app's
 * notification. The capture reader hands out the drawn images, as the host's reader has no pixels.
 */
package host;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import ch.it64.alveno.AlvenoDienst;
import ch.it64.alveno.SteuerDienst;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAccessibilityService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

public final class Geraet {
    public static ServiceController<AlvenoDienst> dienst;
    public static ServiceController<SteuerDienst> steuerung;

    @Implements(MediaProjectionManager.class)
    public static class Manager {
        @Implementation
        protected MediaProjection getMediaProjection(int resultCode, Intent resultData) {
            return resultCode == Activity.RESULT_OK && resultData != null ? ReflectionHelpers.callConstructor(MediaProjection.class) : null;
        }
    }

    @Implements(MediaProjection.class)
    public static class Projektion {
        public static Projektion letzte;
        public final List<MediaProjection.Callback> rueckrufe = new ArrayList<>();
        public Surface flaeche;

        @Implementation
        protected void registerCallback(MediaProjection.Callback callback, Handler handler) {
            letzte = this;
            rueckrufe.add(callback);
        }

        @Implementation
        protected void unregisterCallback(MediaProjection.Callback callback) {
            rueckrufe.remove(callback);
        }

        @Implementation
        protected VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags, Surface surface, VirtualDisplay.Callback callback, Handler handler) {
            flaeche = surface;
            return null;
        }

        @Implementation
        protected void stop() {
            flaeche = null;
        }

        /** The screen changed: the virtual display draws a new image in one colour. */
        public void zeichnen(int neu) {
            farbe = neu;
            bilder.incrementAndGet();
            Canvas canvas = flaeche.lockCanvas(null);
            canvas.drawColor(neu);
            flaeche.unlockCanvasAndPost(canvas);
        }

        /** The system ends the projection (screen locked, say). */
        public void systemStopp() {
            for (MediaProjection.Callback callback : new ArrayList<>(rueckrufe)) {
                callback.onStop();
            }
        }
    }

    /** Images that the virtual display drew and the app has not taken yet, and their colour. */
    static final AtomicInteger bilder = new AtomicInteger();
    static volatile int farbe;

    /** The capture reader hands out what the virtual display drew, as RGBA pixels. */
    @Implements(ImageReader.class)
    public static class Leser extends ShadowImageReader {
        @RealObject
        ImageReader leser;

        @Implementation
        protected Image acquireLatestImage() {
            return bilder.getAndSet(0) == 0 ? null : new Bild(leser.getWidth(), leser.getHeight());
        }
    }

    static final class Bild extends Image {
        final int breite;
        final int hoehe;
        final ByteBuffer pixel;

        Bild(int breite, int hoehe) {
            this.breite = breite;
            this.hoehe = hoehe;
            this.pixel = ByteBuffer.allocate(breite * hoehe * 4);
            while (pixel.hasRemaining()) {
                pixel.put((byte) (farbe >> 16)).put((byte) (farbe >> 8)).put((byte) farbe).put((byte) 0xFF);
            }
            pixel.rewind();
        }

        @Override
        public int getFormat() {
            return PixelFormat.RGBA_8888;
        }

        @Override
        public int getWidth() {
            return breite;
        }

        @Override
        public int getHeight() {
            return hoehe;
        }

        @Override
        public long getTimestamp() {
            return 0L;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            return new Plane[]{new Plane() {
                @Override
                public int getRowStride() {
                    return breite * 4;
                }

                @Override
                public int getPixelStride() {
                    return 4;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return pixel;
                }
            }};
        }

        @Override
        public void close() {
        }
    }

    /** Runs what waits on the main thread, and starts or stops the services the app asked for. */
    public static void weiter() {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Intent intent = shadowOf(app).getNextStartedService();
            if (intent == null) {
                return;
            }
            if (dienst == null || !dienst.get().laeuft && "ch.it64.alveno.START".equals(intent.getAction())) {
                dienst = Robolectric.buildService(AlvenoDienst.class, intent).create();
            }
            dienst.get().onStartCommand(intent, 0, 1);
        }
    }

    /** The user switches the accessibility service «Musterhilfe» on or off in the settings. */
    public static void bedienungshilfe(boolean an) {
        if (an && steuerung == null) {
            steuerung = Robolectric.buildService(SteuerDienst.class).create();
            ReflectionHelpers.callInstanceMethod(steuerung.get(), "onServiceConnected");
        } else if (!an && steuerung != null) {
            steuerung.destroy();
            steuerung = null;
        }
    }

    /** The accessibility service finds the phone's one text field as the input focus. */
    @Implements(AccessibilityService.class)
    public static class Hilfe extends ShadowAccessibilityService {
        @Implementation
        protected AccessibilityNodeInfo findFocus(int focus) {
            return focus == AccessibilityNodeInfo.FOCUS_INPUT ? feld() : null;
        }
    }

    private static AccessibilityNodeInfo feld;

    /** The editable text field with input focus; it applies the set-text and set-selection actions. */
    static synchronized AccessibilityNodeInfo feld() {
        if (feld == null) {
            AccessibilityNodeInfo neu = AccessibilityNodeInfo.obtain();
            neu.setEditable(true);
            neu.setText("");
            shadowOf(neu).setOnPerformActionListener((action, args) -> {
                if (action == AccessibilityNodeInfo.ACTION_SET_TEXT) {
                    neu.setText(args.getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE));
                } else if (action == AccessibilityNodeInfo.ACTION_SET_SELECTION) {
                    neu.setTextSelection(args.getInt(AccessibilityNodeInfo.ACTION_ARGUMENT_SELECTION_START_INT), args.getInt(AccessibilityNodeInfo.ACTION_ARGUMENT_SELECTION_END_INT));
                }
                return true;
            });
            feld = neu;
        }
        return feld;
    }

    /** Gestures (in pixels) and global actions since the last call, the text field with its cursor, the notification. */
    public static List<String> geschehen() {
        List<String> zeilen = new ArrayList<>();
        if (steuerung != null) {
            ShadowAccessibilityService hilfe = shadowOf(steuerung.get());
            while (!hilfe.getGesturesDispatched().isEmpty()) {
                GestureDescription.StrokeDescription strich = hilfe.getGesturesDispatched().remove(0).description().getStroke(0);
                float[] p = strich.getPath().approximate(1f);
                String von = String.format(Locale.ROOT, "%.0f,%.0f", p[1], p[2]);
                String bis = String.format(Locale.ROOT, "%.0f,%.0f", p[p.length - 2], p[p.length - 1]);
                zeilen.add("Geste: " + von + (von.equals(bis) ? "" : " → " + bis) + " " + strich.getDuration() + " ms");
            }
            while (!hilfe.getGlobalActionsPerformed().isEmpty()) {
                int aktion = hilfe.getGlobalActionsPerformed().remove(0);
                zeilen.add("Systemtaste: " + (aktion == AccessibilityService.GLOBAL_ACTION_BACK ? "Zurück" : aktion == AccessibilityService.GLOBAL_ACTION_HOME ? "Start" : "Übersicht"));
            }
        }
        StringBuilder text = new StringBuilder(feld().getText());
        int start = feld.getTextSelectionStart() < 0 ? text.length() : Math.min(feld.getTextSelectionStart(), text.length());
        int end = Math.max(start, Math.min(feld.getTextSelectionEnd(), text.length()));
        zeilen.add("Feld: " + (end > start ? text.insert(end, '|') : text).insert(start, '|'));
        Notification mitteilung = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getNotification(1);
        if (mitteilung != null) {
            zeilen.add("Mitteilung: " + mitteilung.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        return zeilen;
    }

    /** The phone turns: display 0 swaps its width and height, and the display listeners hear of it. */
    public static void drehen() {
        DisplayMetrics metrics = new DisplayMetrics();
        ShadowDisplay.getDefaultDisplay().getRealMetrics(metrics);
        ShadowDisplayManager.changeDisplay(0, String.format(Locale.ROOT, "w%ddp-h%ddp", Math.round(metrics.heightPixels / metrics.density), Math.round(metrics.widthPixels / metrics.density)));
    }

    /** What the activity shows, then the open dialog, a line each. */
    public static List<String> bildschirm(Activity activity) {
        List<String> zeilen = new ArrayList<>();
        sammeln(activity.getWindow().getDecorView(), zeilen);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            zeilen.add("Dialog:");
            sammeln(dialog.getWindow().getDecorView(), zeilen);
        }
        return zeilen;
    }

    private static void sammeln(View view, List<String> zeilen) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Switch) {
            zeilen.add("(Schalter " + (((Switch) view).isChecked() ? "an" : "aus") + ")");
        } else if (view instanceof Button) {
            zeilen.add("[" + ((Button) view).getText() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            zeilen.add(((TextView) view).getText().toString());
        } else if (view instanceof ProgressBar) {
            zeilen.add("(…)");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sammeln(((ViewGroup) view).getChildAt(i), zeilen);
            }
        }
    }

    /** The view that shows text, for a tap: in the open dialog first, then on the screen. */
    public static View finden(Activity activity, String text) {
        Predicate<View> zeigt = view -> view instanceof TextView && text.equals(((TextView) view).getText().toString());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View found = dialog != null && dialog.isShowing() ? finden(dialog.getWindow().getDecorView(), zeigt) : null;
        return found != null ? found : finden(activity.getWindow().getDecorView(), zeigt);
    }

    public static Switch schalter(Activity activity) {
        return (Switch) finden(activity.getWindow().getDecorView(), Switch.class::isInstance);
    }

    private static View finden(View view, Predicate<View> passt) {
        if (passt.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = finden(((ViewGroup) view).getChildAt(i), passt);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
