/*
 * Launcher screen that reads the splash kind from application meta-data and shows an image
 * animation, a video or nothing, then starts the activity class named in its own activity
 * meta-data and finishes. onCreate picks the path, and each path ends in onTimeout: directly,
 * through a timer, or through the video completion callback. mMainActivity must be resolved before
 * any path runs, because startRealMainAndKillSelf loads it by class name.
 */
package com.velvonex.project.splash;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.velvonex.base.utils.Log;
import com.velvonex.base.utils.ResourceUtils;

import java.io.IOException;
import java.io.InputStream;

public class SplashActivity extends Activity {

    private static final String CUSTOMIZE_VIDEO = "CUSTOMIZE_VIDEO";
    private static final String WHITE_VIDEO = "WHITE_VIDEO";
    private static final String BLACK_VIDEO = "BLACK_VIDEO";
    private static final String IMAGE = "IMAGE";
    private static final String NONE = "NONE";

    private String mMainActivity;
    private int mImageIndex = 0;
    private String[] mImages;
    private String splashType = NONE;

    /**
     * Reads JH_SPLASH_TYPE from application meta-data. With no meta-data bundle the exception is
     * caught and NONE is returned. With the key missing, String.valueOf yields the text "null",
     * which onCreate sends to playVideo, whose default branch moves straight on.
     */
    public String getSplashType() {
        try {
            return String.valueOf(this.getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA).metaData.get("JH_SPLASH_TYPE"));
        } catch (Exception e) {
            return NONE;
        }
    }

    private void hideVirtualButton() {
        // Adds the flags to the current visibility instead of replacing it, so the fullscreen
        // flags set in onCreate on API 28 and above stay in effect.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        hideVirtualButton();

        // When the app already has a task and this launcher intent lands on top of it, the splash
        // finishes at once instead of starting the main activity a second time.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intentAction)) {
                finish();
                return;
            }
        }
        try {
            PackageManager pm = getPackageManager();
            ComponentName component = getComponentName();
            ActivityInfo act = pm.getActivityInfo(component,
                    PackageManager.GET_META_DATA | PackageManager.GET_ACTIVITIES);
            if (act.metaData != null) {
                mMainActivity = act.metaData.getString("prj.chameleon.intent.main");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("SplashScreenActivity Fail to get activity");
            e.printStackTrace();
        }
        // A missing entry or a failed lookup stops the app here, since every later path would try
        // to load a class from a null name.
        if (mMainActivity == null) {
            throw new RuntimeException("Fail to get the main activity meta data");
        }
        splashType = getSplashType();

        // Only NONE and IMAGE are matched here; every other value, including unknown ones, goes to
        // playVideo to be sorted further.
        if (NONE.equals(splashType)) {
            onTimeout();
        } else if (splashType.equals(IMAGE)) {
            playImage();
        } else {
            playVideo();
        }
    }

    private void playVideo() {
        // Only BLACK_VIDEO plays through a surface view; the other video kinds differ only in
        // which raw resource they use, and unknown types skip playback.
        boolean useSurfaceView = false;
        int resId = 0;
        switch (splashType) {
            case CUSTOMIZE_VIDEO:
                useSurfaceView = false;
                resId = ResourceUtils.getRawId("velvonex_splash");
                break;
            case BLACK_VIDEO:
                useSurfaceView = true;
                resId = ResourceUtils.getRawId("velvonex_splash_black");
                break;
            case WHITE_VIDEO:
                useSurfaceView = false;
                resId = ResourceUtils.getRawId("velvonex_splash_white");
                break;
            default:
                onTimeout();
                return;
        }

        // A zero id is treated as a missing raw resource, so the splash is skipped rather than
        // playing nothing.
        if (resId == 0) {
            onTimeout();
            return;
        }

        // onTimeout runs only from the completion callback, so the main activity starts after the
        // video ends.
        new SplashVideoManager(this, resId, useSurfaceView)
                .play(new SplashVideoManager.OnCompletionListener() {

                    @Override
                    public void onCompletion() {
                        onTimeout();
                    }
                });
    }

    private void playImage() {
        try {
            // Lists the image files bundled under the assets folder; an I/O error leaves mImages
            // null, which takes the empty branch below.
            mImages = getAssets().list("xc_jh_sdk/splash");
        } catch (IOException e) {
            Log.e(e.toString());
        }
        if (null != mImages && mImages.length > 0) {

            final Drawable[] images = getImageDrawableList();
            final AnimationDrawable animation = new AnimationDrawable();
            animation.setOneShot(false);
            if (images != null) {
                for (Drawable image : images) {
                    // Each frame lasts 1500 ms and the animation loops, while the timer below also
                    // fires after 1500 ms, so with three images the splash ends after one frame's
                    // time rather than the 4500 ms a full loop takes.
                    animation.addFrame(image, 1500);
                }
            }
            if (animation.getNumberOfFrames() > 0) {
                ImageView iv = new ImageView(this);
                setContentView(iv);
                iv.setImageDrawable(animation);
                iv.getRootView().setBackgroundColor(getResources().getColor(android.R.color.white));
            }
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    onTimeout();
                }
            }, 1500);
        } else {
            // With no images the main activity is still started through the handler, after
            // onCreate has returned, rather than inline.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    onTimeout();
                }
            }, 0);
        }
    }

    /**
     * 闪屏结束，进入游戏主界面
     */
    private void onTimeout() {
        // If the class cannot be loaded, startRealMainAndKillSelf only logs it and the finish
        // below still closes the splash, leaving no activity started.
        Log.d("SplashActivity on timeout");

        startRealMainAndKillSelf();
        finish();
    }

    /**
     * 启动游戏内的activity
     */
    private void startRealMainAndKillSelf() {
        Intent intent = new Intent();
        try {
            intent.setClass(getApplicationContext(), Class.forName(mMainActivity));
            startActivity(intent);
            finish();
        } catch (ClassNotFoundException e) {
            Log.e(e.toString());
        }
    }

    private Drawable[] getImageDrawableList() {
        Drawable[] result = new Drawable[mImages.length];
        for (int i = 0; i < mImages.length; i++) {
            InputStream is = null;
            try {
                is = getAssets().open("xc_jh_sdk/splash/" + mImages[mImageIndex++]);
                result[i] = Drawable.createFromStream(is, null);
            } catch (IOException e) {
                // One unreadable image drops the whole animation; playImage then shows no frames.
                result = null;
                break;
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
