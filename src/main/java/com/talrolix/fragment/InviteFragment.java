/*
 * Invite screen showing the user's referral code, which is the phone number stored in SharedPref.
 * One button copies the code and the other shares an invitation. The copy handler puts the whole
 * visible text, including its "Referral Code : " label, on the clipboard. The invite handler
 * rebuilds the message on each tap and sends it as a plain-text share intent through a chooser.
 */
package com.talrolix.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talrolix.R;
import com.talrolix.utility.Constants;
import com.talrolix.utility.SharedPref;

public class InviteFragment extends Fragment {

    private View rootView;
    Context mContext;
    SharedPref sharedPref;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.invite_fragment, container, false);
        mContext = getActivity();
        sharedPref = new SharedPref(mContext);
        // These views are declared final so the anonymous click listeners below can capture them.
        final TextView referraltext = rootView.findViewById(R.id.referralCode);
        final Button copyBtn = rootView.findViewById(R.id.copybtn);
        final Button invite = rootView.findViewById(R.id.inviteFriends);

        // The phone number doubles as the referral code; the same value is embedded in the share
        // text below.
        referraltext.setText("Referral Code : " + sharedPref.getString(Constants.PHONE_NUMBER));

        copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the label's current text, so the clipboard gets "Referral Code : "
                // followed by the number, not the bare number.
                ClipData clip = ClipData.newPlainText("Text", referraltext.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(mContext, "Copied", Toast.LENGTH_SHORT).show();
            }
        });

        invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone number is read from SharedPref again on every tap, so a changed stored
                // value appears in the next share.
                String shareBody = "Hello! Your Friend has invited you to join Bitcoin World. " +
                        "Sign Up and get unlimited rupees in your application wallet.Install with Referral code : "
                        + sharedPref.getString(Constants.PHONE_NUMBER) +
                        " .App Link : https://play.google.com/store/apps/details?id=com.talrolix";
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // createChooser shows the app picker every time instead of reusing a default
                // sharing app.
                startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_using)));
            }
        });



        return rootView;
    }

}
