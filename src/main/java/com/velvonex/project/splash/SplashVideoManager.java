/*
 * Replaces the activity's content with a video view and funnels every outcome, end, error or setup
 * failure, into done(), which mDone guards so the listener fires once and any MediaPlayer is
 * released. play picks the path by useSurfaceView; the surface path creates its player lazily in
 * surfaceCreated, because a display needs a live surface, and keeps it across surface loss.
 */
package com.velvonex.project.splash;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.velvonex.base.utils.Log;

/**
 * Plays a raw splash video as the activity's content, on a SurfaceView with a MediaPlayer or on a
 * VideoView. The end of the video, or any error, is reported once.
 */
public class SplashVideoManager {

    public interface OnCompletionListener {
        void onCompletion();
    }

    private final Activity mActivity;
    private final int mRawId;
    private final boolean mUseSurfaceView;
    /**
     * Set by play before playback starts; done() calls it without a null check, so play is the
     * only valid entry point.
     */
    private OnCompletionListener mListener;
    private MediaPlayer mPlayer;
    /**
     * Once true, no new player is built and no second completion is reported.
     */
    private boolean mDone;

    public SplashVideoManager(Activity activity, int rawId, boolean useSurfaceView) {
        mActivity = activity;
        mRawId = rawId;
        mUseSurfaceView = useSurfaceView;
    }

    public void play(OnCompletionListener listener) {
        mListener = listener;
        Uri uri = Uri.parse("android.resource://" + mActivity.getPackageName() + "/" + mRawId);
        if (mUseSurfaceView) {
            playOnSurface(uri);
        } else {
            playOnVideoView(uri);
        }
    }

    private void playOnVideoView(Uri uri) {
        FrameLayout root = new FrameLayout(mActivity);
        VideoView videoView = new VideoView(mActivity);
        // WRAP_CONTENT with CENTER keeps the video at its own size in the middle of the screen.
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mActivity.setContentView(root);
        videoView.setOnCompletionListener(mp -> done());
        videoView.setOnErrorListener((mp, what, extra) -> {
            Log.e("splash video error " + what + "/" + extra);
            done();
            // Returning true marks the error handled, so done() alone reports it.
            return true;
        });
        videoView.setVideoURI(uri);
        videoView.start();
    }

    private void playOnSurface(final Uri uri) {
        SurfaceView surfaceView = new SurfaceView(mActivity);
        mActivity.setContentView(surfaceView);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // A surface created after done() must not start a new player.
                if (mDone) {
                    return;
                }
                // A surface re-created after the activity comes back just takes over the display.
                if (mPlayer != null) {
                    mPlayer.setDisplay(holder);
                    return;
                }
                mPlayer = new MediaPlayer();
                mPlayer.setOnCompletionListener(mp -> done());
                mPlayer.setOnErrorListener((mp, what, extra) -> {
                    Log.e("splash video error " + what + "/" + extra);
                    done();
                    return true;
                });
                try {
                    mPlayer.setDataSource(mActivity, uri);
                    mPlayer.setDisplay(holder);
                    // prepare() is synchronous, so it finishes on the calling thread before
                    // start().
                    mPlayer.prepare();
                    mPlayer.start();
                } catch (Exception e) {
                    Log.e("splash video failed: " + e);
                    // Any setup failure still ends the splash, so the listener always hears back.
                    done();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mPlayer != null) {
                    // Only the display is detached; the player keeps its state for the next
                    // surface.
                    mPlayer.setDisplay(null);
                }
            }
        });
    }

    /** Releases the player and reports completion, only the first time. */
    private void done() {
        if (mDone) {
            return;
        }
        // Set before releasing and calling back, so any callback that fires meanwhile returns
        // early.
        mDone = true;
        if (mPlayer != null) {
            mPlayer.release();
            // Nulling the field keeps surfaceDestroyed from touching a released player.
            mPlayer = null;
        }
        mListener.onCompletion();
    }
}
