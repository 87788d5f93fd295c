/*
 * Builds a feedback form with subject and body fields and a send button, and hands the typed text
 * to a sending app picked from a chooser. onCreateView inflates the layout, keeps the three views
 * in fields and gives their hints and the button label the cached font span. The click listener
 * reads the fields only when tapped. Once the view exists the action bar title becomes the app
 * name, and a back press pops the fragment back stack.
 */
package com.braleria.tarun.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.braleria.tarun.MainActivity;
import com.braleria.tarun.PreferenceStore;
import com.braleria.tarun.R;
import com.braleria.tarun.ui.BaseFragment;

public class CommentFragment extends BaseFragment {

    View rootView;
    Button sendButton;
    EditText emailTextEdit;
    EditText subjectEdit;

    public CommentFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The fields set here are read later by the click listener, so the listener depends on
        // onCreateView having run first.
        rootView = inflater.inflate(R.layout.comment, container, false);
        subjectEdit = rootView.findViewById(R.id.subject);
        emailTextEdit = rootView.findViewById(R.id.emailText);
        sendButton = rootView.findViewById(R.id.sendEmail);

        SpannableString emailSpannable = new SpannableString(getString(R.string.subject_of_comment));
        // The span runs from 0 to the full length, so the whole hint is drawn in the cached font.
        emailSpannable.setSpan(PreferenceStore.getCachedFont(getActivity()), 0, emailSpannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        subjectEdit.setHint(emailSpannable);


        SpannableString emailBody = new SpannableString(getString(R.string.write_your_comment));
        emailBody.setSpan(PreferenceStore.getCachedFont(getActivity()), 0, emailBody.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        emailTextEdit.setHint(emailBody);


        SpannableString sendString = new SpannableString(getString(R.string.send));
        sendString.setSpan(PreferenceStore.getCachedFont(getActivity()), 0, sendString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        sendButton.setText(sendString);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The recipient comes from a string resource, while subject and body are read at
                // tap time; empty fields are sent as empty strings.
                String toEmail = getString(R.string.toEmail);

                String subject = subjectEdit.getText().toString();
                String emailText = emailTextEdit.getText().toString();
                Intent i = new Intent(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{toEmail});
                i.putExtra(Intent.EXTRA_SUBJECT, subject);
                i.putExtra(Intent.EXTRA_TEXT, emailText);
                // The message/rfc822 type limits the picker to apps that handle mail-style
                // messages, and createChooser shows the picker even when a default app is set.
                i.setType("message/rfc822");
                startActivity(Intent.createChooser(i, "Choose app to send email"));

            }
        });

        return rootView;
    }


    @Override
    public String getTitle() {
        return "Comment";
    }

    @Override
    public boolean onBackPressed() {
        // Pops the top back-stack entry synchronously and logs whether one existed; the method
        // returns true whatever the pop result.
        Log.d("Tarun", getActivity().getSupportFragmentManager().popBackStackImmediate() ? " pooped top fragment from backstack" : " No  top fragment found in backstack");
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Casting the host to MainActivity means this fragment only works inside that activity;
        // the title shown is the app name, not getTitle's value.
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).setActionBarTitle(getString(R.string.app_name));

    }
}
