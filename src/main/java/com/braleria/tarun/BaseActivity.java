/*
 * Lets activities follow the stored night-mode flag: nightModeOnClick inverts the flag in
 * PreferenceStore and recreates the activity, so onCreate runs again and picks the matching theme.
 */
package com.braleria.tarun;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

	public boolean nightModeOnClick(View v) {
		Log.d("Tarun", "BaseActivity.nightModeOnClick(View v):");
		
		
		if (PreferenceStore.isNightModeEnabled(this)){
			Log.d("Tarun", "BaseActivity.nightMode yes");
			PreferenceStore.setNightModeEnabled(this, false);
		}else{
			Log.d("Tarun", "BaseActivity.nightMode no");
			PreferenceStore.setNightModeEnabled(this, true);
		}
		// Recreating reruns onCreate, which reads the flag just written above.
		recreate();
		
		return true;
	}

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("Tarun", "BaseActivity.onCreate()");
		if (PreferenceStore.isNightModeEnabled(this)){
			
			// Set before super.onCreate so views inflated afterwards use the night style.
			setTheme(R.style.AppTheme_Night);
		}
		super.onCreate(savedInstanceState);
	}

}
