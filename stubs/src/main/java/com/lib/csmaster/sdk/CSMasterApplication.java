/*
 * Stand-in for the CSMaster SDK's application base class: a plain Application.
 */
package com.lib.csmaster.sdk;

import android.app.Application;

public class CSMasterApplication extends Application {
}
