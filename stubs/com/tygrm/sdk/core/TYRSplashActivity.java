// Stand-in for the channel's sign-in and billing SDK (TYRSDK): its splash screen base, which ends
// at once by calling splashFinish(), and the privacy check, which reports the user as agreed.
package com.tygrm.sdk.core;

import android.app.Activity;
import android.os.Bundle;

import com.tygrm.sdk.bean.YsxyBean;
import com.tygrm.sdk.cb.IYSXY;

public abstract class TYRSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashFinish();
    }

    public abstract void splashFinish();

    public static void checkYSXY(Activity activity, IYSXY callback) {
        callback.onCall(true, new YsxyBean(true));
    }
}
