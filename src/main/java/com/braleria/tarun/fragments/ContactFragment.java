/*
 * Shows a contact page bundled in the app's assets inside a WebView. The page is loaded once when
 * the view is created. Once the view exists the action bar shows the app name, and a back press
 * pops the fragment back stack.
 */
package com.braleria.tarun.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.braleria.tarun.MainActivity;
import com.braleria.tarun.R;
import com.braleria.tarun.ui.BaseFragment;

public class ContactFragment extends BaseFragment {

    View rootView;
    WebView webView;

    public ContactFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.contact, container, false);
        webView = rootView.findViewById(R.id.contactWebView);
        webView.loadUrl("file:///android_asset/html/Contact.html");

        return rootView;
    }

    @Override
    public String getTitle() {
        return "Contact";
    }

    @Override
    public boolean onBackPressed() {
        // Pops synchronously and logs the outcome; true is returned even when the stack was empty.
        Log.d("Tarun", getActivity().getSupportFragmentManager().popBackStackImmediate() ? " pooped top fragment from backstack" : " No  top fragment found in backstack");
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).setActionBarTitle(getString(R.string.app_name));

    }
}
