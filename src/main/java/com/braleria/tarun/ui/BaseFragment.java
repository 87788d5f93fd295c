/*
 * Base for screens that take part in the host's back handling. onCreate requires the hosting
 * activity to implement BackHandlerInterface and throws ClassCastException otherwise. Each onStart
 * then hands this fragment to the host's registerFragment. Subclasses supply a title and their own
 * onBackPressed, which returns true when they handled the press.
 */
package com.braleria.tarun.ui;

import android.os.Bundle;

public abstract class BaseFragment extends androidx.fragment.app.Fragment {
    protected BackHandlerInterface backHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!(getActivity() instanceof BackHandlerInterface)) {
            throw new ClassCastException("Hosting activity must implement BackHandlerInterface");
        } else {
            backHandler = (BackHandlerInterface) getActivity();
        }
    }

    public abstract String getTitle();
    public abstract boolean onBackPressed();

    @Override
    public void onStart() {
        super.onStart();
        backHandler.registerFragment(this);
    }

    public interface BackHandlerInterface {
        void registerFragment(BaseFragment fragment);
    }
}
