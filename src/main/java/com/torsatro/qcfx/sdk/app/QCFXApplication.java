/*
 * Makes the frame ready before any activity starts by attaching it in Application.onCreate. The
 * manifest must name this class or a subclass as the application for that to happen.
 */
package com.torsatro.qcfx.sdk.app;

import android.app.Application;

import com.torsatro.qcfx.sdk.GameSdkFrameEntrance;

/** Application base that attaches the SDK frame (and so creates its channel) at start. */
public class QCFXApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, so the channel is created with a fully set-up Application
        // context.
        GameSdkFrameEntrance.getInstance().attachApplication(this);
    }
}
