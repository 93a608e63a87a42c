/*
 * Shows the state of the fixed task "1": on creation it loads counts from listimp, fills the
 * impressions, remaining impressions, clicks and remaining clicks labels, and starts a countdown
 * from 3. Pressing proceed posts addImpFaceBook for the same task and closes the activity when the
 * server answers "success". The countdown only changes its label; no code here ties the button to
 * it.
 */
package com.talrolix.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talrolix.R;
import com.talrolix.model.Task;
import com.talrolix.model.TaskResponse.TaskResponse;
import com.talrolix.retrofit.RetrofitBuilder;
import com.talrolix.utility.Constants;
import com.talrolix.utility.SharedPref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FacebookTaskActivity extends AppCompatActivity implements View.OnClickListener{
    Context mContext;
    private TextView countImpFirst, countImpSecond, mShowCountTv, mClicks;
    private TextView mRemClick;
    private SharedPref sharedPref;
    private Task task;
    private ProgressDialog progressDialog;
    private TaskResponse.ImpressionData impressionData;
    private Button proceedBtn;
    private int countStart = 0;
    private Runnable runnable;
    /**
     * Set to 3 in onCreate and only lowered by count(), so the countdown runs once per activity
     * instance.
     */
    private int countDown;
    final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_task);
        mContext = this;
        sharedPref = new SharedPref(mContext);
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Progressing...");
        task = new Task();
        countDown = 3;
        inItViews();
        onClickListeners();
        listImpression();
    }

    /**
     * Shows countDown, then subtracts one per second and shows the new value while it stays above
     * zero. From 3 the label shows 3, 2 and 1; on the third tick countDown reaches 0, which is
     * neither shown nor rescheduled, so the label stays at 1.
     */
    private void count() {

        mShowCountTv.setText("" + countDown);

        // Counts down once per second until zero
        runnable = new Runnable() {
            public void run() {
                  countStart = 1;
                    countDown = countDown - 1;
                     System.out.println("mmm countDown=" + countDown);
                     if (countDown > 0) {
                        mShowCountTv.setText("" + countDown);
                        handler.postDelayed(this, 1000);
                    }
            }
        };

        handler.postDelayed(runnable, 1000);
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending tick so it cannot touch the label after the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Requests the counts for task "1" and the stored user id. The labels are filled and the
     * countdown started only for a "success" result with a non-null impression count; any other
     * result shows the server message, and a failed call shows the exception text.
     */
    private void listImpression() {
        progressDialog.show();
        progressDialog.setMessage("Processing..");
        task.setTaskNo("1");
        task.setUserId(sharedPref.getString(Constants.USER_ID));
        Call<TaskResponse> call = RetrofitBuilder.getService().listimp(task);
        call.enqueue(new Callback<TaskResponse>() {
            @Override
            public void onResponse(Call<TaskResponse> call, Response<TaskResponse> response) {
                progressDialog.dismiss();
                if (response.body() != null) {
                    if (response.body().getResult().equals("success")) {
                        impressionData = response.body().getImpressionData();
                        if (impressionData.getFacebookTask().getImpression() != null) {
                            countImpFirst.setText(String.valueOf( impressionData.getFacebookTask().getImpression()));
                            countImpSecond.setText(String.valueOf( impressionData.getFacebookTask().getRemImp()));
                            mClicks.setText(String.valueOf( impressionData.getFacebookTask().getClicks()));
                            mRemClick.setText(String.valueOf( impressionData.getFacebookTask().getRemClick()));
                            count();
                        }
                    } else {
                        Toast.makeText(FacebookTaskActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<TaskResponse> call, Throwable t) {
        progressDialog.dismiss();
                Toast.makeText(mContext, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void onClickListeners() {
        proceedBtn.setOnClickListener(this);
    }

    private void inItViews() {
        proceedBtn = findViewById(R.id.proceedBtn);
        countImpFirst = findViewById(R.id.count_tv_0);
        countImpSecond = findViewById(R.id.count_tv_25);
        mShowCountTv = findViewById(R.id.show_counting_tv);
        mClicks = findViewById(R.id.click_firstTv);
        mRemClick = findViewById(R.id.click_secondTv);
    }

    /**
     * Every tap sends a report straight away; nothing here checks the countdown or the network
     * first.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.proceedBtn:
                addImpression();
        break;
        }

    }
    /**
     * Posts task "1" with the stored user id to addImpFaceBook. Either result shows the server
     * message, but only "success" finishes the activity; a null body just closes the dialog.
     */
    private void addImpression() {
        progressDialog.show();
        task.setTaskNo("1");
        task.setUserId(sharedPref.getString(Constants.USER_ID));
        Call<TaskResponse> call = RetrofitBuilder.getService().addImpFaceBook(task);
        call.enqueue(new Callback<TaskResponse>() {
            @Override
            public void onResponse(Call<TaskResponse> call, Response<TaskResponse> response) {
                progressDialog.dismiss();
                if (response.body() != null) {
                    if (response.body().getResult().equals("success")) {
                        Toast.makeText(mContext, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(mContext, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<TaskResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(mContext, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
