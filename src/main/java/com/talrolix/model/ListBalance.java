package com.talrolix.model;

import com.google.gson.annotations.SerializedName;

public class ListBalance {

    @SerializedName("result")
    private String result;

    @SerializedName("message")
    private String message;

    @SerializedName("balance_data")
    private BalanceData balanceData;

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

    public BalanceData getBalanceData() {
        return balanceData;
    }

    public void setBalanceData(BalanceData balanceData) {
        this.balanceData = balanceData;
    }

    public static class BalanceData {

        @SerializedName("current_balance")
        private String currentBalance;

        public String getCurrentBalance() {
            return currentBalance;
        }

        public void setCurrentBalance(String currentBalance) {
            this.currentBalance = currentBalance;
        }
    }
}
