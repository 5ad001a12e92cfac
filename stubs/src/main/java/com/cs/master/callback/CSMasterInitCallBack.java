/*
 * Stand-in for the CSMaster SDK's init callback.
 */
package com.cs.master.callback;

public interface CSMasterInitCallBack {
    void onInitFail(int code, String message);

    void onInitSucces(int code, String message);
}
