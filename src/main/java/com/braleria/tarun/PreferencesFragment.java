/*
 * Settings screen for font size, night mode and font choice. onCreateView loads the stored values
 * into a SeekBar, a Switch and five font buttons, then attaches listeners. Size changes and font
 * clicks go straight to PreferenceStore, while the switch only forwards its state to a static
 * OnVisibilityChangeListener set through setSwitchListener. getInstance keeps the fragment as a
 * static single instance, and the Context read in onCreate is reused by every later call.
 */
package com.braleria.tarun;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.braleria.tarun.ui.BaseFragment;
import com.braleria.tarun.callbacks.OnVisibilityChangeListener;

import java.util.ArrayList;
import java.util.List;

public class PreferencesFragment extends BaseFragment {

    /**
     * Static, so it outlives any one view and is shared by all instances; switch changes are
     * forwarded only while it is non-null.
     */
    static OnVisibilityChangeListener switchListener;
    static PreferencesFragment fragment;
    Context activity;

    /**
     * Maps each font button to the key FontResolver understands. button2, and any other id, gets
     * the default solaimanlipi key, so the button list must stay in step with these cases.
     */
    private String fontNameForButton(Button button) {
        int buttonId = button.getId();
        String name =

                "solaimanlipi";
        switch (buttonId) {
            case (R.id.button1):
                name =
                        "shonar";
                break;

            case (R.id.button3):
                name =
                        "kalpurush";
                break;

            case (R.id.button4):
                name =
                        "siyamrupali";
                break;

            case (R.id.button5):
                name =
                        "dhanshiri";
                break;

        }
        return name;
    }

    /**
     * Returns the same fragment on every call once it is created; its arguments bundle is empty.
     */
    public static PreferencesFragment getInstance() {
        if (fragment == null) {
            fragment = new PreferencesFragment();
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Colours blue the button whose key equals the stored font name and black the rest. With the
     * default stored key, only button2 turns blue.
     */
    private void highlightSelectedFont(List<Button> buttons) {
        String fontName = PreferenceStore.getFontName(activity);
        for (Button button : buttons) {
            String name = fontNameForButton(button);
            if (name.equals(fontName)) {
                button.setTextColor(Color.BLUE);
            } else {
                button.setTextColor(Color.BLACK);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Captured once here; onCreateView and the listeners use it, relying on onCreate running
        // first in the fragment lifecycle.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.d("Tarun", "onCreateView of PrefrencesFragment");

        View root = inflater.inflate(R.layout.activity_preference, container, false);

        SeekBar fontSizeBar = root.findViewById(R.id.seekBar);

        // Initial values are set before the listeners are attached, so loading them triggers no
        // writes or callbacks.
        fontSizeBar.setProgress(PreferenceStore.getFontSize(activity));

        Switch switcher = root.findViewById(R.id.switch1);
        switcher.setChecked(PreferenceStore.isNightModeEnabled(activity));
        TextView header = root.findViewById(R.id.textView1);

        Button button1 = root.findViewById(R.id.button1);
        Button button2 = root.findViewById(R.id.button2);
        Button button3 = root.findViewById(R.id.button3);
        Button button4 = root.findViewById(R.id.button4);
        Button button5 = root.findViewById(R.id.button5);

        final List<Button> buttons = new ArrayList<>();
        buttons.add(button1);
        buttons.add(button2);
        buttons.add(button3);
        buttons.add(button4);
        buttons.add(button5);

        highlightSelectedFont(buttons);

        fontSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Saves on every change, including ones not made by the user, so the stored size
                // follows the bar position.
                PreferenceStore.setFontSize(activity, progress);

            }
        });

        switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                Log.d("Tarun", "PreferenceActivity  switcher.onCheckedChanged():" + isChecked);

                // The switch does not store night mode itself. Persisting or applying it is left
                // to the listener, and without one the change is only logged.
                if (switchListener != null) {


                    switchListener.onVisibilityChanged(isChecked);

                } else {
                    Log.d("Tarun", "listener: " + switchListener);

                }

            }
        });


        // selecting a font stores it and refreshes the highlight
        for (Button button : buttons) {

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The loop variable is effectively final, so each listener resolves the key of
                    // its own button.
                    String name = fontNameForButton(button);
                    PreferenceStore.setFontName(activity, name);
                    highlightSelectedFont(buttons);
                }
            });
        }
        return root;
    }

    @Override
    public String getTitle() {
        return "PrefrencesFragment";
    }

    @Override
    public boolean onBackPressed() {
        // Pops the back stack at once. True is returned whether or not an entry was popped, so the
        // press counts as handled either way.
        if (!getActivity().getSupportFragmentManager().popBackStackImmediate()) {
            Log.d("Tarun", " No  top fragment found in backstack");
            return true;
        } else {
            Log.d("Tarun", " pooped top fragment from backstack");
            return true;
        }
    }

    public void setSwitchListener(OnVisibilityChangeListener switchListener) {
        PreferencesFragment.switchListener = switchListener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
