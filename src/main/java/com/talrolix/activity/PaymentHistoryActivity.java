/*
 * Shows the signed-in user's past redeem requests in a vertical list. onCreate sets up the
 * RecyclerView and checks connectivity, then either posts the stored user id to requestHistory or
 * shows the no-internet dialog. The callback dismisses the progress dialog and, on "success",
 * hands the returned entries to PayementHistoryAdapter; any other result is toasted.
 */
package com.talrolix.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.talrolix.R;
import com.talrolix.adapter.PayementHistoryAdapter;
import com.talrolix.model.HistoryResponse;
import com.talrolix.model.UserId;
import com.talrolix.retrofit.RetrofitBuilder;
import com.talrolix.utility.Commons;
import com.talrolix.utility.Constants;
import com.talrolix.utility.SharedPref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentHistoryActivity extends AppCompatActivity {
    private Context mContext;
    private RecyclerView history_rv;
    private ProgressDialog progressDialog;
    private SharedPref sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_history);
        mContext = this;
        sharedPref = new SharedPref(mContext);
        progressDialog = new ProgressDialog(mContext);
        history_rv = findViewById(R.id.history_rv);
        // A RecyclerView lays out nothing until it has a layout manager, so this must be set
        // before an adapter arrives.
        history_rv.setLayoutManager(new LinearLayoutManager(mContext));
        if (Commons.checkInternetStatus(mContext))
            getHistory();
        else
            Commons.showInternetDialog(mContext);
    }

    private void getHistory() {
        progressDialog.show();
        progressDialog.setMessage("Progressing..");
        UserId userId = new UserId();
        // This is the same stored id used by the team and redeem screens, so all three screens
        // query the same account.
        userId.setUserId(sharedPref.getString(Constants.USER_ID));

        Call<HistoryResponse> call = RetrofitBuilder.getService().requestHistory(userId);
        call.enqueue(new Callback<HistoryResponse>() {
            @Override
            public void onResponse(Call<HistoryResponse> call, Response<HistoryResponse> response) {
                progressDialog.dismiss();
                // When the body is null, for instance on an error status, the list stays blank and
                // nothing is toasted.
                if (response.body() != null) {
                    if (response.body().getResult().equals("success")) {
                        // Entries are shown in the order the server sends them, because the list
                        // is passed to the adapter unchanged.
                        history_rv.setAdapter(new PayementHistoryAdapter(mContext, response.body().getRequestHistory()));
                    } else {
                        Toast.makeText(mContext, "" + response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<HistoryResponse> call, Throwable t) {
                progressDialog.dismiss();
                // A network or parsing failure ends here, and the dialog is dismissed so the
                // screen does not stay blocked.
                Commons.ToastShort(mContext, "" + t);
            }
        });
    }
}
