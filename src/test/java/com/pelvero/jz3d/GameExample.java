/*
 * Walks the app's screens in order, consent, channel splash, splash and main, by starting each
 * activity named in the previous one's next-started intent, then calls the same game-facing
 * methods a game would. Nothing is asserted; the run prints each screen's class and a few values,
 * and fails only if a step throws.
 */
package com.pelvero.jz3d;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.tellanex.main.QcfxMainActivity;
import com.tellanex.main.ResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The README's start: runs the app under Robolectric from its launcher to the game's main activity, then does
 * what the Unity game's scripts do. Run with {@code mvn -q test -Dtest=GameExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    private static Activity start(Intent intent) throws Exception {
        System.out.println("screen: " + intent.getComponent().getClassName());
        // The class comes from the intent, so any activity the previous screen starts can be
        // built.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent next(Activity activity) {
        // Idling 1.5 s lets timed transitions fire; if nothing started an activity the result is
        // null and start fails on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void run() throws Exception {
        Activity consent = start(new Intent(Intent.ACTION_MAIN).setClassName("com.velvonex.velvonex.yz",
                QcfxMainActivity.class.getName()));
        System.out.println("user agrees to the policy");
        // The agree button is looked up by name because its id is resolved at run time.
        consent.findViewById(ResourceUtil.getId(consent, "tv_agree")).performClick();
        Activity channelSplash = start(next(consent));
        Activity splash = start(next(channelSplash));
        Activity main = start(next(splash));

        UserSystemImpl game = UserSystemImpl.getInstance();
        game.initSDK(main);
        game.login();
        // Flag 101 reports the role before the purchase, as the purchase tests also do.
        game.extraAPI(101, "{\"uServerId\":\"s1\",\"serverName\":\"S1\",\"roleId\":\"1001\",\"roleName\":\"Hero\","
                + "\"roleLevel\":\"1\",\"vipLevel\":\"0\",\"roleCreateTime\":\"1700000000\",\"serverTime\":\"1700000000\","
                + "\"remainGold\":\"0\",\"changeJobTimes\":\"0\",\"guildName\":\"\",\"fightCap\":\"100\"}");
        game.purchase("{\"orderId\":\"cp-1\",\"payMoney\":6,\"roleId\":\"1001\",\"roleName\":\"Hero\",\"serverId\":\"s1\","
                + "\"productId\":\"gem_60\",\"productName\":\"60 gems\",\"productDesc\":\"gems\",\"productCount\":\"1\","
                + "\"notifyURL\":\"http://localhost/notify\"}");
        System.out.println("getSDKVersion: " + game.getSDKVersion());
        game.logout();
    }
}
