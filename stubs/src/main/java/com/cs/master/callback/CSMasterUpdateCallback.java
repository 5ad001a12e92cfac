/*
 * Stand-in for the CSMaster SDK's update-check callback.
 */
package com.cs.master.callback;

public interface CSMasterUpdateCallback {
    void checkFinish(boolean hasUpdate);
}
