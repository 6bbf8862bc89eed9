/*
 * Wraps each static ButtonContent and AccessibilityContent instance once in a J.a_2, so the same
 * seven wrapper objects are reused. Each a_2 gets a distinct int constant, false, and one content
 * object.
 */
package app.alveno.tasks;

import J.a_2;

public abstract class ComposableSingletons {
    public static final a_2 startButton;
    public static final a_2 stopButton;
    public static final a_2 setupButton;
    public static final a_2 agreeButton;
    public static final a_2 laterButton;
    public static final a_2 accessibilityTitle;
    public static final a_2 accessibilityText;

    static {
        ButtonContent startContent = ButtonContent.START_BUTTON;
        // Each button field wraps the content of the matching kind, from startButton with kind 0
        // down to laterButton with kind 4.
        startButton = new a_2(856476994, false, startContent);
        ButtonContent stopContent = ButtonContent.STOP_BUTTON;
        stopButton = new a_2(2111449625, false, stopContent);
        ButtonContent setupContent = ButtonContent.SETUP_BUTTON;
        setupButton = new a_2(1578177007, false, setupContent);
        ButtonContent agreeContent = ButtonContent.AGREE_BUTTON;
        agreeButton = new a_2(899305325, false, agreeContent);
        ButtonContent laterContent = ButtonContent.LATER_BUTTON;
        laterButton = new a_2(464799727, false, laterContent);
        AccessibilityContent titleContent = AccessibilityContent.ACCESS_CONTENT;
        // The two accessibility fields wrap kind 0 as the title and kind 1 as the body text.
        accessibilityTitle = new a_2(49660340, false, titleContent);
        AccessibilityContent textContent = AccessibilityContent.ACCESS_TEXT;
        accessibilityText = new a_2(1979891189, false, textContent);
    }
}
