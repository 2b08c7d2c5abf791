/*
 * Reads the channel config JSON from assets once and caches it for the process; getParamsConfig
 * narrows it to its params object. Reading needs EnvironmentUtil.initEnvironment to have run
 * first.
 */
package com.velvonex.base.utils;

import android.content.Context;

import com.torsatro.qcfx.common.utils.FileUtils;

import org.json.JSONObject;

public class ChannelConfigUtil {
    private static JSONObject sChannelConfig;

    /** The whole xc_jh_sdk/xc_channel_config.json, read once. */
    public static synchronized JSONObject getChannelConfig() {
        // A failed read caches the empty object too, so later calls return it without reading
        // again.
        if (sChannelConfig == null) {
            sChannelConfig = readAssetJson(EnvironmentUtil.getContext(), "xc_jh_sdk/xc_channel_config.json");
        }
        return sChannelConfig;
    }

    /** The "params" object of the channel config. */
    public static JSONObject getParamsConfig() {
        JSONObject params = getChannelConfig().optJSONObject("params");
        // Callers get a non-null object, empty when params is missing or not an object.
        return params != null ? params : new JSONObject();
    }

    /** Reads an asset as JSON; an empty object on any failure. */
    public static JSONObject readAssetJson(Context context, String fileName) {
        try {
            return FileUtils.readAssetAsJson(context, fileName);
        } catch (Exception e) {
            Log.e("read asset " + fileName + " failed: " + e);
            return new JSONObject();
        }
    }
}
