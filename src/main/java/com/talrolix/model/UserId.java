/*
 * Request body that carries just user_id. The balance, history and team endpoints all use it.
 */
package com.talrolix.model;

import com.google.gson.annotations.SerializedName;

public class UserId {

    @SerializedName("user_id")
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
