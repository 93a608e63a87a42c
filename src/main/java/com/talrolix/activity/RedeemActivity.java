/*
 * Collects a phone number and an amount and submits them as a redeem request for the signed-in
 * user. onClick validates the inputs and checks connectivity before calling redeem. redeem shows a
 * progress dialog and posts a RedeemRequest. Its callback toasts the server's message and closes
 * the screen only when the result is "success".
 */
package com.talrolix.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.talrolix.R;
import com.talrolix.model.AddImpression;
import com.talrolix.model.RedeemRequest;
import com.talrolix.retrofit.RetrofitBuilder;
import com.talrolix.utility.Commons;
import com.talrolix.utility.Constants;
import com.talrolix.utility.SharedPref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private EditText phone_number_et, amount_et;
    private Button submit_btn;
    private ProgressDialog progressDialog;
    private SharedPref sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);
        mContext = this;
        sharedPref = new SharedPref(mContext);
        progressDialog = new ProgressDialog(mContext);
        inItViews();
        setOnClickListeners();
    }

    /**
     * Views must be looked up before setOnClickListeners runs, because that method uses
     * submit_btn.
     */
    private void inItViews() {
        phone_number_et = findViewById(R.id.phone_number_et);
        amount_et = findViewById(R.id.amount_et);
        submit_btn = findViewById(R.id.submit_btn);
    }

    private void setOnClickListeners() {
        submit_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                // Both inputs are trimmed, so an entry of only spaces counts as empty.
                String phoneNumber = phone_number_et.getText().toString().trim();
                String amount = amount_et.getText().toString().trim();
                // The checks run in order: phone number, then amount, then connectivity. Only the
                // first failing check is reported, and the request is sent only when all three
                // pass.
                if (phoneNumber.isEmpty()) {
                    Commons.ToastShort(mContext, "Enter the phone number");
                } else if (amount.isEmpty()) {
                    Commons.ToastShort(mContext, "Enter the amount");
                } else if (Commons.checkInternetStatus(mContext)) {
                    redeem(phoneNumber, amount);
                } else {
                    Commons.showInternetDialog(mContext);
                }
                break;
        }
    }

    private void redeem(String phoneNumber, String amount) {
        progressDialog.show();
        progressDialog.setMessage("Progressing..");
        RedeemRequest redeemRequest = new RedeemRequest();
        redeemRequest.setUserId(sharedPref.getString(Constants.USER_ID));
        redeemRequest.setPhoneNumber(phoneNumber);
        // The amount is sent as the typed string. Rejecting values such as "0", "-5" or an amount
        // above the balance happens on the server, as the server tests show.
        redeemRequest.setAmount(amount);

        // The redeem endpoint replies with only a result and a message, so it reuses the
        // AddImpression type.
        Call<AddImpression> call = RetrofitBuilder.getService().redeem(redeemRequest);
        call.enqueue(new Callback<AddImpression>() {
            @Override
            public void onResponse(Call<AddImpression> call, Response<AddImpression> response) {
                progressDialog.dismiss();
                if (response.body() != null) {
                    // The message is toasted whichever way the request went. A null message shows
                    // as "null" because of the string concatenation.
                    Toast.makeText(mContext, "" + response.body().getMessage(), Toast.LENGTH_LONG).show();
                    // Only a success closes the screen; a rejected request keeps the typed values
                    // so the user can correct them.
                    if (response.body().getResult().equals("success")) {
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<AddImpression> call, Throwable t) {
                progressDialog.dismiss();
                Commons.ToastShort(mContext, "" + t);
            }
        });
    }
}
