/*
 * Drives the settings screen opened from the options menu and checks that its choices reach
 * HtmlStyler, which adds font, size and night-mode class names to a page. One test moves the size
 * seek bar and picks a font button. The other turns night mode on, which must be stored and must
 * bring MainActivity back as a new instance in the night theme.
 */
package com.braleria.tarun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Switch;

import com.braleria.tarun.prefs.HtmlStyler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static final String PAGE = "<html ><head></head><body>x</body></html>";

    @Test
    public void fontSizeAndFontChoiceAreKeptAndStyleThePages() {
        MainActivity main = App.start();
        shadowOf(main).clickMenuItem(R.id.settings);
        View settings = App.shown(main).getView();
        // These are the defaults before any change: the solaimanlipi font at size three.
        assertTrue(new HtmlStyler(main).styleHtml(PAGE).contains("class=\" solaimanlipi  textSizeThree\""));

        ((SeekBar) settings.findViewById(R.id.seekBar)).setProgress(5);
        // Seek bar progress 5 corresponds to the textSizeSix class checked below.
        Button kalpurush = settings.findViewById(R.id.button3);
        kalpurush.performClick();

        // The chosen font's button turns blue, while the other button, button2, stays black.
        assertEquals(Color.BLUE, kalpurush.getCurrentTextColor());
        assertEquals(Color.BLACK, ((Button) settings.findViewById(R.id.button2)).getCurrentTextColor());
        assertTrue(new HtmlStyler(main).styleHtml(PAGE).contains("class=\" kalpurush  textSizeSix\""));
    }

    @Test
    public void nightModeSwitchRestartsTheScreenInTheNightTheme() {
        MainActivity main = App.start();
        shadowOf(main).clickMenuItem(R.id.settings);
        ((Switch) App.shown(main).getView().findViewById(R.id.switch1)).setChecked(true);
        App.waitFor(() -> true);

        assertTrue(PreferenceStore.isNightModeEnabled(main));
        assertTrue(new HtmlStyler(main).styleHtml(PAGE).contains(" nightMode "));
        // Keeps the last resumed MainActivity found; it must be a different object from main and
        // must use the night theme.
        android.app.Activity restarted = null;
        for (android.app.Activity activity : androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
                .getInstance().getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED)) {
            if (activity instanceof MainActivity) {
                restarted = activity;
            }
        }
        assertNotEquals(main, restarted);
        assertEquals(R.style.AppTheme_Night, (int) shadowOf(restarted).callGetThemeResId());
    }
}
