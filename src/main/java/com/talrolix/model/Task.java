/*
 * Request body that names a user and a task number. listimp, addImpFaceBook and completeVideo all
 * share it, and the task number travels as a string such as "3".
 */
package com.talrolix.model;

import com.google.gson.annotations.SerializedName;

public class Task {

    @SerializedName("user_id")
    private String userId;

    @SerializedName("task_no")
    private String taskNo;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }
}
