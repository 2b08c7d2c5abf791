/*
 * A full-screen splash built on TYRSplashActivity: when the base class calls splashFinish, it
 * reads an activity class name from an asset, starts that activity and closes itself. If the class
 * can't be found, the error is printed and the splash stays on screen.
 */
package com.torsatro.gamesdk.channel;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.WindowManager;

import com.tygrm.sdk.core.TYRSplashActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ChannelSplashActivity extends TYRSplashActivity {

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistableBundle) {
        super.onCreate(savedInstanceState, persistableBundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    /**
     * Joins the lines with their breaks dropped, so "com.x.Main\n" yields "com.x.Main"; spaces are
     * kept, and on an IOException the text read so far is returned.
     */
    public String readAssetFile(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        AssetManager manager = context.getAssets();
        try (InputStream is = manager.open(fileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void splashFinish() {
        String activityPath = readAssetFile(this, "qc_spalsh_jump.txt");
        jumpToActivity(this, activityPath);
    }

    public void jumpToActivity(Context context, String activityName) {
        try {
            // Needs the fully qualified class name exactly as read; a missing class is printed and
            // no navigation happens.
            Class clz = Class.forName(activityName);
            Intent intent = new Intent(context, clz);
            context.startActivity(intent);
            // Finishing removes the splash so Back does not return to it.
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


}
