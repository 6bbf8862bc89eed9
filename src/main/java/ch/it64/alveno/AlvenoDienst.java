/*
 * Foreground service of a session. START (extras ergebnis and daten, the screen-capture answer)
 * takes the MediaProjection, shows a fresh pairing code, connects a RelayClient and captures the
 * screen into an ImageReader at zielGroesse(); runSendLoop sends the images as JPEG frames. STOP,
 * a permanent disconnect, or the end of the projection end the session through beenden.
 */
package ch.it64.alveno;

import J1.I_2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.alveno.tasks.ConfigBuilder;
import app.alveno.tasks.ConnectionPhase;
import app.alveno.tasks.DisplayChangeListener;
import app.alveno.tasks.ProjectionStopCallback;
import app.alveno.tasks.RelayCollector;
import app.alveno.tasks.Resolution;
import app.alveno.tasks.ServiceAction;
import app.alveno.tasks.ServiceTask;
import app.alveno.tasks.SessionState;
import app.alveno.tasks.StatusDisplay;
import app.crypto.handshake.RelayClient;

import h1.h_2;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Its volatile fields are shared between the main thread, the "alveno-frames" send-loop thread and
 * the relay's threads; each thread reads them without a lock.
 */
public final class AlvenoDienst extends Service {
    /**
     * True from starten until beenden. It blocks a second START, keeps runSendLoop going, and lets
     * tasks posted to the main thread skip their work once the session has ended.
     */
    public volatile boolean laeuft;
    public final Handler haupt = new Handler(Looper.getMainLooper());
    /**
     * Cleared to null in beenden before the relay is stopped, so the send loop sees null and skips
     * sending during teardown.
     */
    public volatile RelayClient relais;
    /**
     * The width and height of the current ImageReader, written only by aufnahmeEinrichten; every
     * frame is sent with this size.
     */
    public volatile int bildB;
    public volatile int bildH;
    /** Set to have the next frame sent even when the screen has not changed. */
    public volatile boolean vollbild;
    /** Released for each new image, and to wake the send loop. */
    public final Semaphore signal = new Semaphore(0);
    /**
     * The width caps the capture's longer side and fps sets the send loop's pause; set_maxres
     * replaces it on the main thread.
     */
    public volatile Resolution aufloesung = Resolution.MEDIUM;
    private MediaProjection projektion;
    private ProjectionStopCallback projektionEnde;
    private DisplayChangeListener anzeigeWechsel;
    private VirtualDisplay anzeige;
    private volatile ImageReader leser;
    /**
     * The last JPEG that sendFrame accepted; it is resent when vollbild is set and no new image is
     * waiting.
     */
    private byte[] letztesBild;
    /**
     * Index 0 watches SessionState.controlRequested and index 1 watches accessibilityActive; both
     * are set together in starten and cancelled together in beenden.
     */
    private final RelayCollector[] sammler = new RelayCollector[2];

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        // A START while a session runs is ignored. STOP goes to beenden even when nothing is
        // running.
        if ("ch.it64.alveno.START".equals(action) && !this.laeuft) {
            starten(intent.getIntExtra("ergebnis", 0), intent.getParcelableExtra("daten"));
        } else if ("ch.it64.alveno.STOP".equals(action)) {
            beenden("Alveno beendet.");
        }
        // START_NOT_STICKY keeps the system from recreating the service after it kills the
        // process, so a session never resumes without a fresh capture answer.
        return START_NOT_STICKY;
    }

    private void starten(int ergebnis, Intent daten) {
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("alveno", "Alveno", NotificationManager.IMPORTANCE_LOW));
        // From API 29 on, the media-projection foreground type must be passed to startForeground
        // before capture can start.
        if (Build.VERSION.SDK_INT >= 29) {
            startForeground(1, meldung("Alveno startet …"), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(1, meldung("Alveno startet …"));
        }
        // Set before the projection is checked, so the failure paths below leave laeuft true and
        // hand the ending to the posted task.
        this.laeuft = true;
        // The code is six characters with a dash after the third, for example ABC-DEF.
        String code = neuerCode();
        I_2 displayState = SessionState.displayState;
        displayState.g(null, new StatusDisplay(ConnectionPhase.VERBINDEN, code, "", "", ""));
        MediaProjectionManager projectionManager = getSystemService(MediaProjectionManager.class);
        // A missing daten Intent is treated like a refused projection.
        this.projektion = daten == null ? null : projectionManager.getMediaProjection(ergebnis, daten);
        if (this.projektion == null) {
            this.haupt.post(new ServiceAction(this, 0));
            return;
        }
        this.projektionEnde = new ProjectionStopCallback(this);
        // The callback runs on the main handler, which is the same thread as the display listener
        // and the ImageReader listener.
        this.projektion.registerCallback(this.projektionEnde, this.haupt);
        try {
            // A RuntimeException while building the virtual display or reader ends the session
            // through the posted task, just as a missing projection does.
            aufnahmeEinrichten();
        } catch (RuntimeException e) {
            this.haupt.post(new ServiceAction(this, 0));
            return;
        }
        this.anzeigeWechsel = new DisplayChangeListener(this);
        getSystemService(DisplayManager.class).registerDisplayListener(this.anzeigeWechsel, this.haupt);
        RelayClient relayClient = new RelayClient(code, hallo(), new ConfigBuilder(this));
        this.relais = relayClient;
        this.sammler[0] = new RelayCollector(this, 0);
        this.sammler[1] = new RelayCollector(this, 1);
        SessionState.controlRequested.a(this.sammler[0]);
        SessionState.accessibilityActive.a(this.sammler[1]);
        // Connecting runs on a thread of its own so that network work stays off the main thread.
        // The frame loop starts at the same time and skips frames until the relay can send.
        new Thread(new ServiceTask(relayClient, 1), "alveno-connect").start();
        new Thread(new ServiceAction(this, 2), "alveno-frames").start();
    }

    private static String neuerCode() {
        // The 32 symbols leave out I, O, 0 and 1.
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            // The dash goes before the fourth symbol, so the result is always seven characters
            // long.
            if (i == 3) {
                sb.append('-');
            }
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    public Notification meldung(String text) {
        return new Notification.Builder(this, "alveno").setContentTitle("Alveno").setContentText(text).setSmallIcon(android.R.drawable.ic_menu_view).setOngoing(true).build();
    }

    /** The real size of the default display, in pixels. */
    public h_2 bildschirm() {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics includes the system bars, so this is the full panel size.
        getSystemService(WindowManager.class).getDefaultDisplay().getRealMetrics(metrics);
        return new h_2(metrics.widthPixels, metrics.heightPixels);
    }

    /** The capture size: the screen scaled so its longer side is at most the preset's width, even. */
    public h_2 zielGroesse() {
        h_2 screen = bildschirm();
        int width = ((Number) screen.d).intValue();
        int height = ((Number) screen.e).intValue();
        // The factor is capped at 1.0, so the capture is never scaled up. Example: a 1080×2400
        // screen with a preset width of 1280 gives a scale of 1280/2400 ≈ 0.533. That yields
        // 576×1280, and & ~1 then clears the low bit so each side is even, with Math.max keeping
        // each side at least 2.
        double scale = Math.min(1.0, this.aufloesung.width / (double) Math.max(width, height));
        return new h_2(Math.max(2, (int) (width * scale) & ~1), Math.max(2, (int) (height * scale) & ~1));
    }

    public boolean darfSteuern() {
        // Both flags must be true: control requested by the technician and the accessibility
        // service connected.
        return ((Boolean) SessionState.controlRequested.getValue()) && ((Boolean) SessionState.accessibilityActive.getValue());
    }

    public Map<String, String> hallo() {
        // A LinkedHashMap keeps "computer" ahead of "os" when the hello's meta object is built.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("computer", Build.MANUFACTURER + " " + Build.MODEL);
        map.put("os", "Android " + Build.VERSION.RELEASE);
        return map;
    }

    /** (Re)builds the virtual display and image reader at zielGroesse(). */
    public void aufnahmeEinrichten() {
        h_2 size = zielGroesse();
        int width = ((Number) size.d).intValue();
        int height = ((Number) size.e).intValue();
        // The old virtual display is released first, so it stops drawing into the old reader's
        // surface.
        if (this.anzeige != null) {
            this.anzeige.release();
        }
        // The old reader stays open until the new one is published in leser, so the send loop
        // never sees a null reader during a rebuild.
        ImageReader old = this.leser;
        // At most 2 images can be held at once; neuesBild closes each one it acquires so the slots
        // are freed again.
        ImageReader reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
        // One permit is released per new image, which wakes runSendLoop early.
        reader.setOnImageAvailableListener(r -> this.signal.release(), this.haupt);
        // AUTO_MIRROR mirrors the default display's content into the reader's surface at the
        // scaled size.
        this.anzeige = this.projektion.createVirtualDisplay("alveno", width, height, getResources().getDisplayMetrics().densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.getSurface(), null, this.haupt);
        this.leser = reader;
        this.bildB = width;
        this.bildH = height;
        // Closing the old reader can make an acquire that is already running on the send loop
        // throw IllegalStateException; neuesBild treats that as "no image".
        if (old != null) {
            old.close();
        }
    }

    public static void failCaptureStart(AlvenoDienst service) {
        service.beenden("Die Bildschirmaufnahme konnte nicht gestartet werden.");
    }

    public static void forceFrameCapture(AlvenoDienst service) {
        // vollbild is set before the permit is released, so the woken loop resends letztesBild
        // even if the screen is unchanged.
        service.vollbild = true;
        service.signal.release();
    }

    /** Sends the newest image as a JPEG frame at most fps times a second while the session runs. */
    public static void runSendLoop(AlvenoDienst service) {
        while (service.laeuft) {
            try {
                // The return value is ignored: after at most 1 s the loop carries on regardless.
                // The sleep then caps the rate; for example, fps 10 gives a 100 ms pause per pass.
                service.signal.tryAcquire(1, TimeUnit.SECONDS);
                Thread.sleep(1000L / service.aufloesung.fps);
            } catch (InterruptedException e) {
                return;
            }
            RelayClient relayClient = service.relais;
            // While the relay cannot send, images stay in the reader; acquireLatestImage later
            // takes only the newest one.
            if (relayClient == null || !relayClient.canSendFrame()) {
                continue;
            }
            byte[] jpeg = service.neuesBild();
            // Right after start, letztesBild can still be null, so a forced frame may send
            // nothing.
            if (jpeg == null && service.vollbild) {
                jpeg = service.letztesBild;
            }
            // Only an accepted send records the image and clears vollbild. After a refused send,
            // vollbild stays set and the frame is tried again.
            if (jpeg != null && relayClient.sendFrame(service.bildB, service.bildH, jpeg)) {
                service.letztesBild = jpeg;
                service.vollbild = false;
            }
        }
    }

    private byte[] neuesBild() {
        ImageReader reader = this.leser;
        if (reader == null) {
            return null;
        }
        Image image;
        try {
            // acquireLatestImage drops older queued images. It throws on a reader that
            // aufnahmeEinrichten or beenden has already closed.
            image = reader.acquireLatestImage();
        } catch (IllegalStateException e) {
            return null;
        }
        if (image == null) {
            return null;
        }
        try {
            Image.Plane plane = image.getPlanes()[0];
            int pixelStride = plane.getPixelStride();
            // Rows can be wider than the image. Example: width 576, pixelStride 4, rowStride 2320
            // gives 16 bytes of padding, so the bitmap is 580 px wide before it is cropped back to
            // 576.
            int rowPadding = plane.getRowStride() - pixelStride * image.getWidth();
            Bitmap padded = Bitmap.createBitmap(image.getWidth() + rowPadding / pixelStride, image.getHeight(), Bitmap.Config.ARGB_8888);
            ByteBuffer buffer = plane.getBuffer();
            // copyPixelsFromBuffer needs the bitmap's byte size to match the buffer's rows, which
            // is why the padding is included here.
            padded.copyPixelsFromBuffer(buffer);
            Bitmap bitmap = Bitmap.createBitmap(padded, 0, 0, image.getWidth(), image.getHeight());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
            return out.toByteArray();
        } finally {
            // The image is closed even if conversion throws; otherwise the reader's two slots
            // would fill up and acquire would fail.
            image.close();
        }
    }

    /** The relay's final stop; beenden runs it on a thread of its own, off the main thread. */
    public static void stopRelayAsync(RelayClient relayClient) {
        relayClient.stop("Alveno beendet.");
        // shutdownNow ends any reconnect still waiting in the retry scheduler after the stop.
        relayClient.scheduler.shutdownNow();
    }

    /** Ends the session: everything stopped and released, the display AUS with reason. */
    public void beenden(String reason) {
        // laeuft is cleared first so the send loop and any posted resize stop before resources are
        // released.
        this.laeuft = false;
        RelayClient relayClient = this.relais;
        // relais is cleared before the stop thread starts, so runSendLoop no longer picks the
        // client up.
        this.relais = null;
        if (relayClient != null) {
            new Thread(new ServiceTask(relayClient, 0), "alveno-stop").start();
        }
        // Checking sammler[0] covers both entries, because starten sets them together.
        if (this.sammler[0] != null) {
            SessionState.controlRequested.cancel(this.sammler[0]);
            SessionState.accessibilityActive.cancel(this.sammler[1]);
        }
        if (this.anzeigeWechsel != null) {
            getSystemService(DisplayManager.class).unregisterDisplayListener(this.anzeigeWechsel);
        }
        if (this.anzeige != null) {
            this.anzeige.release();
            this.anzeige = null;
        }
        if (this.leser != null) {
            this.leser.close();
            this.leser = null;
        }
        if (this.projektion != null) {
            // The callback is unregistered before stop(), so this stop does not come back through
            // the callback.
            this.projektion.unregisterCallback(this.projektionEnde);
            this.projektion.stop();
            this.projektion = null;
        }
        // The release wakes the send loop right away; it sees laeuft false and returns.
        this.signal.release();
        SessionState.displayState.g(null, new StatusDisplay(ConnectionPhase.AUS, "", "", "", reason));
        stopForeground(STOP_FOREGROUND_REMOVE);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        // After beenden has already run, laeuft is false, so the teardown is not repeated when
        // stopSelf destroys the service.
        if (this.laeuft) {
            beenden("Alveno beendet.");
        }
        super.onDestroy();
    }
}
