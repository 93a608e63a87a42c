package com.talrolix.model;

import com.google.gson.annotations.SerializedName;

public class RedeemRequest {

    @SerializedName("user_id")
    private String userId;

    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("amount")
    private String amount;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
