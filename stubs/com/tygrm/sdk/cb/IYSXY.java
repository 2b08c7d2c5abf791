// Stand-in for the channel's sign-in and billing SDK (TYRSDK): privacy-agreement check callback.
package com.tygrm.sdk.cb;

import com.tygrm.sdk.bean.YsxyBean;

public interface IYSXY {
    void onCall(boolean isCheckYSXY, YsxyBean result);
}
