/*
 * Singleton that brings the channel adapter and plugins into existence from bundled JSON:
 * initChannel reads channel_class from the channel config, initProject loads the project config,
 * and initPluginInit instantiates each class listed under its plugins. initPluginInit reads what
 * initProject stored, so it must run after it.
 */
package com.velvonex.core.parse.init;

import com.velvonex.base.utils.ChannelConfigUtil;
import com.velvonex.base.utils.EnvironmentUtil;
import com.velvonex.base.utils.Log;
import com.velvonex.core.parse.channel.Channel;

import org.json.JSONArray;
import org.json.JSONObject;

/** Builds the channel, project config and plugins once in the main process. */
public class InitManager {
    private static final InitManager INSTANCE = new InitManager();

    private Channel mChannel;
    /**
     * Starts as an empty object, so getProjectConfig and initPluginInit called before initProject
     * see no plugins instead of null.
     */
    private JSONObject mProjectConfig = new JSONObject();

    private InitManager() {
    }

    public static InitManager getInstance() {
        return INSTANCE;
    }

    /** Creates the channel named by channel_class; on failure the channel stays null. */
    public void initChannel() {
        String className = ChannelConfigUtil.getChannelConfig().optString("channel_class");
        try {
            // A missing or misspelled class name, a class that is not a Channel, or a failing
            // constructor all land in the catch and leave the old value.
            mChannel = (Channel) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            Log.e("init channel " + className + " failed: " + e);
        }
    }

    public Channel getChannel() {
        return mChannel;
    }

    public void initProject() {
        mProjectConfig = ChannelConfigUtil.readAssetJson(EnvironmentUtil.getContext(),
                "xc_jh_sdk/mkt_middleware_info.json");
    }

    public JSONObject getProjectConfig() {
        return mProjectConfig;
    }

    /** Instantiates each class in the project config's "plugins"; a failing one is skipped. */
    public void initPluginInit() {
        JSONArray plugins = mProjectConfig.optJSONArray("plugins");
        if (plugins == null) {
            return;
        }
        for (int i = 0; i < plugins.length(); i++) {
            String className = plugins.optString(i);
            try {
                // The instance is not kept, so any work a plugin does must happen in its
                // constructor.
                Class.forName(className).getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                Log.e("init plugin " + className + " failed: " + e);
            }
        }
    }
}
