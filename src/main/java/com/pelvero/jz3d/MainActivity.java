/*
 * Hosts the game in a bare FrameLayout and passes every activity lifecycle and result callback on
 * to the ChannelApi singleton. The camera-related callbacks also go to CameraManager and
 * GYPermissionHelper. Each forward runs after the matching super call. Activity results and
 * permission results reach both the channel and the local helpers, so every request code is seen
 * by each of them.
 */
package com.pelvero.jz3d;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.pelvero.jz3d.camera.CameraManager;
import com.velvonex.api.ChannelApi;

/** The game's main activity (stands for the Unity player activity); forwards events to the SDK. */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        // CameraManager is given the activity here, before any activity or permission result can
        // be forwarded to it.
        CameraManager.getInstance().init(this);
        // This reaches InitManager's channel, so that channel must already exist when the first
        // activity is created.
        ChannelApi.getInstance().onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ChannelApi.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChannelApi.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ChannelApi.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ChannelApi.getInstance().onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ChannelApi.getInstance().onRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChannelApi.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ChannelApi.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ChannelApi.getInstance().onActivityResult(this, requestCode, resultCode, data);
        // CameraManager is called after the channel, with the same request code and data.
        CameraManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ChannelApi.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        // The helper drops every code other than REQUEST_CAMERA, so the channel's own permission
        // requests pass through it without effect.
        GYPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only CameraManager takes part in saving and restoring state; ChannelApi has no
        // saved-state hooks.
        CameraManager.getInstance().onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        CameraManager.getInstance().onRestoreInstanceState(savedInstanceState);
    }
}
