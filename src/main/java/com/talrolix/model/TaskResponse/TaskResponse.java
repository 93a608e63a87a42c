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

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ImpressionData getImpressionData() {
        return impressionData;
    }

    public void setImpressionData(ImpressionData impressionData) {
        this.impressionData = impressionData;
    }

    public static class ImpressionData {

        @SerializedName("facebook_task")
        private FacebookTask facebookTask;

        public FacebookTask getFacebookTask() {
            return facebookTask;
        }

        public void setFacebookTask(FacebookTask facebookTask) {
            this.facebookTask = facebookTask;
        }
    }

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

        public void setImpression(Integer impression) {
            this.impression = impression;
        }

        public Integer getRemImp() {
            return remImp;
        }

        public void setRemImp(Integer remImp) {
            this.remImp = remImp;
        }

        public Integer getClicks() {
            return clicks;
        }

        public void setClicks(Integer clicks) {
            this.clicks = clicks;
        }

        public Integer getRemClick() {
            return remClick;
        }

        public void setRemClick(Integer remClick) {
            this.remClick = remClick;
        }
    }
}
