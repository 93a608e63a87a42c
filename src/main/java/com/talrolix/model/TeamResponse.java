/*
 * Gson target for the myTeam reply. It holds the result, the message and the team members, and the
 * team list is empty when nobody is on the team.
 */
package com.talrolix.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TeamResponse {

    @SerializedName("result")
    private String result;

    @SerializedName("message")
    private String message;

    @SerializedName("team")
    private List<UserData> team;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<UserData> getTeam() {
        return team;
    }
}
