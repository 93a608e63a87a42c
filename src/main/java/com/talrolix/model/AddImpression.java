/*
 * Gson target for replies that carry only a result string, which callers compare with "success",
 * and a message to show the user.
 */
package com.talrolix.model;

import com.google.gson.annotations.SerializedName;

public class AddImpression {

    @SerializedName("result")
    private String result;

    @SerializedName("message")
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
