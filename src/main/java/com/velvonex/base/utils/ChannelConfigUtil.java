package com.velvonex.base.utils;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class ChannelConfigUtil {
    private static JSONObject sChannelConfig;

    /** The whole xc_jh_sdk/xc_channel_config.json, read once. */
    public static synchronized JSONObject getChannelConfig() {
        if (sChannelConfig == null) {
            sChannelConfig = readAssetJson(EnvironmentUtil.getContext(), "xc_jh_sdk/xc_channel_config.json");
        }
        return sChannelConfig;
    }

    /** The "params" object of the channel config. */
    public static JSONObject getParamsConfig() {
        JSONObject params = getChannelConfig().optJSONObject("params");
        return params != null ? params : new JSONObject();
    }

    /** Reads an asset as JSON; an empty object on any failure. */
    public static JSONObject readAssetJson(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.e("read asset " + fileName + " failed: " + e);
            return new JSONObject();
        }
    }
}
