/*
 * Stand-in for the CSMaster SDK's member info of the signed-in user.
 */
package com.cs.master.entity.member;

public class CSMasterMemberInfo {
    private final String openId;
    private final String openKey;
    private final String channel;

    public CSMasterMemberInfo(String openId, String openKey, String channel) {
        this.openId = openId;
        this.openKey = openKey;
        this.channel = channel;
    }

    public String getOpenId() {
        return openId;
    }

    public String getOpenKey() {
        return openKey;
    }

    public String getChannel() {
        return channel;
    }
}
