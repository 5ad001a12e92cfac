/*
 * Stand-in for the CSMaster SDK's role info inside a payment: holds what its builder got.
 */
package com.cs.master.entity.user;

import java.util.LinkedHashMap;
import java.util.Map;

public class CSMasterCpUserInfo {
    private final Map<String, String> values;

    private CSMasterCpUserInfo(Map<String, String> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return "CSMasterCpUserInfo" + values;
    }

    public static class Builder {
        private final Map<String, String> values = new LinkedHashMap<String, String>();

        private Builder put(String key, String value) {
            values.put(key, value);
            return this;
        }

        public Builder setRoleName(String roleName) { return put("roleName", roleName); }

        public Builder setRoleId(String roleId) { return put("roleId", roleId); }

        public Builder setUserName(String userName) { return put("userName", userName); }

        public Builder setGameLevel(String gameLevel) { return put("gameLevel", gameLevel); }

        public Builder setVipLevel(String vipLevel) { return put("vipLevel", vipLevel); }

        public Builder setZoneId(String zoneId) { return put("zoneId", zoneId); }

        public Builder setZoneName(String zoneName) { return put("zoneName", zoneName); }

        public Builder setBalance(String balance) { return put("balance", balance); }

        public CSMasterCpUserInfo build() {
            return new CSMasterCpUserInfo(new LinkedHashMap<String, String>(values));
        }
    }
}
