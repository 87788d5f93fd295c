package com.braleria.tarun.ui;

import android.os.Bundle;

public abstract class BaseFragment extends b.i.a.d {
    protected BackHandlerInterface backHandler;

    /**
     * Fails fast at attach time if the host activity cannot take back-press registration.
     */
    @Override
    public void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);

        if (!(j() instanceof BackHandlerInterface)) {
            throw new ClassCastException("Hosting activity must implement BackHandlerInterface");
        } else {
            backHandler = (BackHandlerInterface) j();
        }
    }

    public abstract String getTitle();
    public abstract boolean onBackPressed();

    /**
     * Registers on resume, so the host sends back presses to the fragment shown most recently.
     */
    @Override
    public void w0() {
        super.w0();
        backHandler.registerFragment(this);
    }

    public interface BackHandlerInterface {
        void registerFragment(BaseFragment fragment);
    }
}
