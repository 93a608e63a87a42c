/*
 * Gson target for the listimp and addImpFaceBook replies. Besides the result and message, it nests
 * the counters under impression_data, then facebook_task. The server keeps separate counters for
 * each user and task number. A finished task reads 15 impressions, 0 remaining, 1 click and 0
 * remaining clicks.
 */
package com.talrolix.model.TaskResponse;

import com.google.gson.annotations.SerializedName;

public class TaskResponse {

    @SerializedName("result")
    private String result;

    @SerializedName("message")
    private String message;

    @SerializedName("impression_data")
    private ImpressionData impressionData;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public ImpressionData getImpressionData() {
        return impressionData;
    }

    public static class ImpressionData {

        @SerializedName("facebook_task")
        private FacebookTask facebookTask;

        public FacebookTask getFacebookTask() {
            return facebookTask;
        }
    }

    /**
     * The counters are boxed Integers, so a key missing from the reply gives null, and unboxing
     * that null into an int throws.
     */
    public static class FacebookTask {

        @SerializedName("impression")
        private Integer impression;

        @SerializedName("rem_imp")
        private Integer remImp;

        @SerializedName("clicks")
        private Integer clicks;

        @SerializedName("rem_click")
        private Integer remClick;

        public Integer getImpression() {
            return impression;
        }

        public Integer getRemImp() {
            return remImp;
        }

        public Integer getClicks() {
            return clicks;
        }

        public Integer getRemClick() {
            return remClick;
        }
    }
}
