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

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<RequestHistory> getRequestHistory() {
        return requestHistory;
    }

    public void setRequestHistory(List<RequestHistory> requestHistory) {
        this.requestHistory = requestHistory;
    }
}
