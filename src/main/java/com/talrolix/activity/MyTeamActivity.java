/*
 * Lists the signed-in user's team as plain text rows. onCreate checks connectivity and then either
 * posts the stored user id to the myTeam endpoint or shows the no-internet dialog. The
 * asynchronous callback always dismisses the progress dialog first. On a "success" result it
 * builds one row per member; otherwise it toasts the server's message.
 */
package com.talrolix.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.talrolix.R;
import com.talrolix.model.TeamResponse;
import com.talrolix.model.UserData;
import com.talrolix.model.UserId;
import com.talrolix.retrofit.RetrofitBuilder;
import com.talrolix.utility.Commons;
import com.talrolix.utility.Constants;
import com.talrolix.utility.SharedPref;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyTeamActivity extends AppCompatActivity {
    private Context mContext;
    private ListView team_lv;
    private ProgressDialog progressDialog;
    private SharedPref sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);
        mContext = this;
        sharedPref = new SharedPref(mContext);
        progressDialog = new ProgressDialog(mContext);
        team_lv = findViewById(R.id.team_lv);
        if (Commons.checkInternetStatus(mContext))
            getTeam();
        else
            Commons.showInternetDialog(mContext);
    }

    private void getTeam() {
        progressDialog.show();
        progressDialog.setMessage("Progressing..");
        UserId userId = new UserId();
        // The id is read from shared preferences under Constants.USER_ID and sent exactly as
        // getString returns it, so it has to be stored before this screen opens.
        userId.setUserId(sharedPref.getString(Constants.USER_ID));

        Call<TeamResponse> call = RetrofitBuilder.getService().myTeam(userId);
        // Retrofit runs the request off the main thread and delivers both callbacks on the Android
        // main thread, which is why the callbacks can touch the list and the dialog directly.
        call.enqueue(new Callback<TeamResponse>() {
            @Override
            public void onResponse(Call<TeamResponse> call, Response<TeamResponse> response) {
                progressDialog.dismiss();
                // A null body, which Retrofit gives for a non-2xx status, leaves the list empty
                // and shows no message.
                if (response.body() != null) {
                    if (response.body().getResult().equals("success")) {
                        List<String> members = new ArrayList<>();
                        for (UserData userData : response.body().getTeam()) {
                            // Each row is the name, two spaces, then the phone number. For
                            // example, a member named A with number 1 becomes "A  1".
                            members.add(userData.getName() + "  " + userData.getPhoneNumber());
                        }
                        // A new adapter is set on every load, so the rows always match the latest
                        // reply.
                        team_lv.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, members));
                    } else {
                        Toast.makeText(mContext, "" + response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<TeamResponse> call, Throwable t) {
                progressDialog.dismiss();
                // The user sees the throwable's toString, which includes its class name.
                Commons.ToastShort(mContext, "" + t);
            }
        });
    }
}
