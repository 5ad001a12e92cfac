/*
 * Stand-in for the CSMaster SDK's screen capturer type: the game hands one in, the SDK keeps it.
 */
package com.cs.master.api;

import android.graphics.Bitmap;

public interface CSScreenCapturer {
    Bitmap caputureImage();
}
