/*
 * Request body for dailyCheckIn, holding a user id and an amount. Both go as strings under
 * snake_case keys.
 */
package com.talrolix.model.dailycheckin;

import com.google.gson.annotations.SerializedName;

public class DailyCheckInRequest {

    @SerializedName("user_id")
    private String userId;

    @SerializedName("amount")
    private String amount;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
