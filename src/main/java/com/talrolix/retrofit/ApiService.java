/*
 * Declares every server endpoint the app calls as a Retrofit POST. Each endpoint takes a JSON body
 * built by Gson and returns a Call of the matching response type. The paths are relative, so they
 * resolve against the base URL that RetrofitBuilder configures, which ends in a slash. Callers get
 * the implementation from RetrofitBuilder.getService and usually enqueue the call.
 */
package com.talrolix.retrofit;

import com.talrolix.model.AddImpression;
import com.talrolix.model.HistoryResponse;
import com.talrolix.model.ListBalance;
import com.talrolix.model.RedeemRequest;
import com.talrolix.model.Task;
import com.talrolix.model.TeamResponse;
import com.talrolix.model.UserId;
import com.talrolix.model.TaskResponse.TaskResponse;
import com.talrolix.model.dailycheckin.DailyCheckInRequest;
import com.talrolix.model.dailycheckin.DailyCheckInResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {

    @POST("listimp")
    Call<TaskResponse> listimp(@Body Task task);

    /**
     * The server counts an impression on each call until it reaches 15, then one click, and
     * answers failure after that.
     */
    @POST("addImpFaceBook")
    Call<TaskResponse> addImpFaceBook(@Body Task task);

    @POST("listbalance")
    Call<ListBalance> listbalance(@Body UserId userId);

    @POST("dailyCheckIn")
    Call<DailyCheckInResponse> dailyCheckIn(@Body DailyCheckInRequest dailyCheckInRequest);

    @POST("completeVideo")
    Call<AddImpression> completeVideo(@Body Task task);

    @POST("redeem")
    Call<AddImpression> redeem(@Body RedeemRequest redeemRequest);

    @POST("requestHistory")
    Call<HistoryResponse> requestHistory(@Body UserId userId);

    @POST("myTeam")
    Call<TeamResponse> myTeam(@Body UserId userId);
}
