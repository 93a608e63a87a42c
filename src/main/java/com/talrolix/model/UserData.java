package com.talrolix.model;

import com.google.gson.annotations.SerializedName;

/**
 * One team member as sent under team. Only the name and phone number are mapped, and both are read
 * as strings.
 */
public class UserData {

    @SerializedName("name")
    private String name;

    @SerializedName("phone_number")
    private String phoneNumber;

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
