/*
 * Reads and writes user settings in the private "user_preferences" file through one lazily opened
 * static SharedPreferences handle. Most methods open that handle on first use. setFontSize and
 * setReportSelectorEnabled only write once some other method has opened it, and otherwise do
 * nothing. getCachedFont builds a typeface span from the stored font name once and keeps it for
 * the process. Writes use commit, so they finish before the method returns.
 */
package com.braleria.tarun;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

public class PreferenceStore {
	/**
	 * Built on the first getCachedFont call and never reset here, so a later setFontName does not
	 * change the span returned.
	 */
	private static com.braleria.tarun.prefs.CustomTypefaceSpan cachedFont;
	private static SharedPreferences preferences;

	public static com.braleria.tarun.prefs.CustomTypefaceSpan getCachedFont(Context context) {
		if (cachedFont == null){
			if (preferences == null)
				preferences = context.getSharedPreferences(
						"user_preferences", Context.MODE_PRIVATE);
			// A missing key falls back to "solaimanlipi", and FontResolver maps unknown names to
			// that same file too.
			String fontName = preferences.getString("font_name", "solaimanlipi");
			String fontPath = FontResolver.getFontPath(fontName);
			Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
			cachedFont = new com.braleria.tarun.prefs.CustomTypefaceSpan("", typeface);
		}
		
		return cachedFont;
	}

	public static String getFontName(Context context) {
		if (preferences == null)
			preferences = context.getSharedPreferences(
					"user_preferences", Context.MODE_PRIVATE);
		
		return preferences.getString("font_name", "solaimanlipi");
	}

	public static int getFontSize(Context context) {
		if (preferences == null)
			preferences = context.getSharedPreferences(
					"user_preferences", Context.MODE_PRIVATE);
		
		// The default 2 is used until a size is stored; PreferencesFragment feeds this value
		// straight into its SeekBar progress.
		return preferences.getInt("font_size", 2);
	}
	
	public static boolean isReportSelectorEnabled(Context context) {
		if (preferences == null)
			preferences = context.getSharedPreferences(
					"user_preferences", Context.MODE_PRIVATE);
		
		return preferences.getBoolean("report_selector", true);
	}

	public static boolean isNightModeEnabled(Context context) {
		if (preferences == null)
			preferences = context.getSharedPreferences(
					"user_preferences", Context.MODE_PRIVATE);
		
		return preferences.getBoolean("night_mode", false);
	}
	
	public static void setFontName(Context context, String fontName) {
		if (preferences == null)
			preferences = context.getSharedPreferences(
					"user_preferences", Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("font_name", fontName);
		editor.commit();
		
	}

	public static void setFontSize(Context context, int value) {
		// Returns without saving when no earlier call has opened the preferences, so the value is
		// dropped rather than stored.
		if (preferences == null)
			return;
		
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("font_size", value);
		editor.commit();
	}

	public static void setNightModeEnabled(Context context, boolean enabled) {
		if (preferences == null)
			preferences = context.getSharedPreferences(
					"user_preferences", Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("night_mode", enabled);
		editor.commit();
		
	}

	public static void setReportSelectorEnabled(Context context, boolean enabled) {
		if (preferences == null)
			return;
		
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("report_selector", enabled);
		editor.commit();
		
	}
}
