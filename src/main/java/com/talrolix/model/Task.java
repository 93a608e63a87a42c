package com.talrolix.model;

import com.google.gson.annotations.SerializedName;

public class Task {

    @SerializedName("user_id")
    private String userId;

    @SerializedName("task_no")
    private String taskNo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }
}
