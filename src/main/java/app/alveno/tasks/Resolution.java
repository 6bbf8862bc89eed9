/*
 * Three presets, each pairing a width with an fps value, ordered from lowest to highest in both.
 */
package app.alveno.tasks;

public enum Resolution {
    LOW(960, 45),
    MEDIUM(1280, 60),
    HIGH(1600, 75);

    public final int width;
    public final int fps;

    Resolution(int width, int fps) {
        this.width = width;
        this.fps = fps;
    }
}
