/*
 * Stand-in for the CSMaster SDK's quit callback: the player either quits or cancels.
 */
package com.cs.master.callback;

public interface CSMasterQuitCallBack {
    void cancel();

    void quit();
}
