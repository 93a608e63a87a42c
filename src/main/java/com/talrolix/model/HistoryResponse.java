/*
 * Gson target for the requestHistory reply. It holds the result, the message and the past redeem
 * requests under request_history; the list is null when that key is absent.
 */
package com.talrolix.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class HistoryResponse {

    @SerializedName("result")
    private String result;

    @SerializedName("message")
    private String message;

    @SerializedName("request_history")
    private List<RequestHistory> requestHistory;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<RequestHistory> getRequestHistory() {
        return requestHistory;
    }
}
