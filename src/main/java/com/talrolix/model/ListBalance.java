/*
 * Gson target for the listbalance reply. The balance is nested one level down in balance_data and
 * arrives as a string, for example "0" once the whole balance has been redeemed.
 */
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

    public String getMessage() {
        return message;
    }

    public BalanceData getBalanceData() {
        return balanceData;
    }

    /**
     * Maps the balance_data object, of which only current_balance is read. It is static so that
     * Gson can create it without an outer instance.
     */
    public static class BalanceData {

        @SerializedName("current_balance")
        private String currentBalance;

        public String getCurrentBalance() {
            return currentBalance;
        }
    }
}
