/*
 * Stand-in for the CSMaster SDK's role info that a game submits: holds what its builder got,
 * friends list included.
 */
package com.cs.master.entity.user;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CSMasterPlatformSubUserInfo {
    private final Map<String, Object> values;

    private CSMasterPlatformSubUserInfo(Map<String, Object> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return "CSMasterPlatformSubUserInfo" + values;
    }

    public static class Builder {
        private final Map<String, Object> values = new LinkedHashMap<String, Object>();

        private Builder put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Builder setUserName(String userName) { return put("userName", userName); }

        public Builder setRoleId(String roleId) { return put("roleId", roleId); }

        public Builder setRoleName(String roleName) { return put("roleName", roleName); }

        public Builder setGameLevel(String gameLevel) { return put("gameLevel", gameLevel); }

        public Builder setZoneId(String zoneId) { return put("zoneId", zoneId); }

        public Builder setZoneName(String zoneName) { return put("zoneName", zoneName); }

        public Builder setRoleCTime(long roleCTime) { return put("roleCTime", roleCTime); }

        public Builder setPower(int power) { return put("power", power); }

        public Builder setFirstRechargeAmount(String amount) { return put("firstRechargeAmount", amount); }

        public Builder setTotalRechargeAmount(String amount) { return put("totalRechargeAmount", amount); }

        public Builder setProfessionId(int professionId) { return put("professionId", professionId); }

        public Builder setProfession(String profession) { return put("profession", profession); }

        public Builder setGender(String gender) { return put("gender", gender); }

        public Builder setVipLevel(String vipLevel) { return put("vipLevel", vipLevel); }

        public Builder setGuildId(int guildId) { return put("guildId", guildId); }

        public Builder setGuildName(String guildName) { return put("guildName", guildName); }

        public Builder setGuildTitleId(int guildTitleId) { return put("guildTitleId", guildTitleId); }

        public Builder setGuildTitleName(String guildTitleName) { return put("guildTitleName", guildTitleName); }

        public Builder setBalance(String balance) { return put("balance", balance); }

        public Builder setCpSign(String cpSign) { return put("cpSign", cpSign); }

        public Builder setCpTimestamp(long cpTimestamp) { return put("cpTimestamp", cpTimestamp); }

        public Builder setCpSignMode(String cpSignMode) { return put("cpSignMode", cpSignMode); }

        public Builder setFriendsList(List<Map<String, Object>> friendsList) { return put("friendsList", friendsList); }

        public CSMasterPlatformSubUserInfo build() {
            return new CSMasterPlatformSubUserInfo(new LinkedHashMap<String, Object>(values));
        }
    }
}
