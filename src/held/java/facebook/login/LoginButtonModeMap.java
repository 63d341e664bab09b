/*
 * Maps each LoginButton.ToolTipMode ordinal to a fixed case number from 1 to 3, so a switch over
 * the mode keeps matching if the enum's ordinals change.
 */
package facebook.login;

import com.facebook.login.widget.LoginButton;

public abstract class LoginButtonModeMap {
    public static final int[] $SwitchMap$com$facebook$login$widget$LoginButton$ToolTipMode;

    static {
        // switch indices for each tooltip mode
        int[] modes = new int[LoginButton.ToolTipMode.values().length];
        // The array is sized from values(), so any mode not listed here keeps 0, which no case
        // number matches.
        modes[LoginButton.ToolTipMode.AUTOMATIC.ordinal()] = 1;
        modes[LoginButton.ToolTipMode.DISPLAY_ALWAYS.ordinal()] = 2;
        modes[LoginButton.ToolTipMode.NEVER_DISPLAY.ordinal()] = 3;
        $SwitchMap$com$facebook$login$widget$LoginButton$ToolTipMode = modes;
    }
}
