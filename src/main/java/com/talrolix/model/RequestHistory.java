/*
 * One past redeem request as the server reports it: the destination phone number, the time, the
 * requested amount and the status, all as strings. A newly submitted request reads "Pending".
 */
package com.talrolix.model;

import com.google.gson.annotations.SerializedName;

public class RequestHistory {

    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("time")
    private String time;

    @SerializedName("request_amount")
    private String requestAmount;

    @SerializedName("status")
    private String status;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getTime() {
        return time;
    }

    public String getRequestAmount() {
        return requestAmount;
    }

    public String getStatus() {
        return status;
    }
}
