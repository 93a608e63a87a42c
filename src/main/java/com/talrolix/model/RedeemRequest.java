/*
 * Request body for the redeem endpoint, written by Gson under snake_case keys. Gson leaves out
 * null fields by default, so any setter that is never called drops its key from the JSON.
 */
package com.talrolix.model;

import com.google.gson.annotations.SerializedName;

public class RedeemRequest {

    @SerializedName("user_id")
    private String userId;

    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("amount")
    private String amount;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
