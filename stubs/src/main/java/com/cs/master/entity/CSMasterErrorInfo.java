/*
 * Stand-in for the CSMaster SDK's error: a numeric code and a text.
 */
package com.cs.master.entity;

public class CSMasterErrorInfo {
    private final int errorCode;
    private final String message;

    public CSMasterErrorInfo(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "CSMasterErrorInfo{" + errorCode + ", " + message + "}";
    }
}
