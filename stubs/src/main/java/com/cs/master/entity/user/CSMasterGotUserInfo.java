/*
 * Stand-in for the CSMaster SDK's signed-in user: name, token and sign-in time in seconds.
 */
package com.cs.master.entity.user;

public class CSMasterGotUserInfo {
    private final String userName;
    private final String token;
    private final long timestamp;

    public CSMasterGotUserInfo(String userName, String token, long timestamp) {
        this.userName = userName;
        this.token = token;
        this.timestamp = timestamp;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
