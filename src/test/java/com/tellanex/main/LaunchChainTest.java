/*
 * Walks the launch chain one screen at a time: the consent screen forwards to
 * ChannelSplashActivity, that screen opens SplashActivity, and SplashActivity opens MainActivity.
 * No screen really starts the next one; next() reads the intent each screen recorded, so every
 * test builds the screen it checks itself. The tests also cover SplashVideoManager's completion
 * callback and the channel the Application chose at start-up.
 */
package com.tellanex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.VideoView;

import org.robolectric.RuntimeEnvironment;

import com.pelvero.jz3d.MainActivity;
import com.pelvero.jz3d.TestApp;
import com.torsatro.gamesdk.channel.ChannelSplashActivity;
import com.velvonex.core.parse.init.InitManager;
import com.velvonex.project.splash.SplashActivity;
import com.velvonex.project.splash.SplashVideoManager;
import com.velvonex.qc.QingchengChannel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;


@RunWith(RobolectricTestRunner.class)
public class LaunchChainTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    /**
     * Takes the next recorded start off the activity's list and gives null when nothing is left,
     * so calling it twice never returns the same start.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private void setSplashType(String type) {
        // Changes the installed package's meta-data in place; the manifest must already declare
        // some meta-data, or metaData is null here.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("JH_SPLASH_TYPE", type);
    }

    /** Records whether WebView contents debugging was switched on. */
    @Implements(WebView.class)
    public static class DebugFlagWebView extends ShadowWebView {
        static boolean debugging;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean enabled) {
            debugging = enabled;
        }
    }

    @Test
    @Config(shadows = DebugFlagWebView.class)
    public void consentShowsPolicyThenAgreeStoresFlagAndOpensChannelSplash() {
        // The flag starts true, so only a call with false during setup makes the next assertion
        // pass.
        DebugFlagWebView.debugging = true;
        QcfxMainActivity consent = Robolectric.buildActivity(QcfxMainActivity.class).setup().get();
        assertFalse("a release build allows no WebView debugging", DebugFlagWebView.debugging);
        WebView web = consent.findViewById(ResourceUtil.getId(consent, "web_view"));
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.startsWith("<html><body>用户协议与隐私政策<br>"));
        assertNull(next(consent));

        consent.findViewById(ResourceUtil.getId(consent, "tv_agree")).performClick();
        // Agreeing persists the flag that lets later starts skip this page.
        assertTrue(SpUtil.getInstance().getBoolean("QCFX_MAIN_FLAG"));
        assertEquals(ChannelSplashActivity.class.getName(), next(consent));
        assertTrue(consent.isFinishing());
    }

    @Test
    public void laterStartWithStoredFlagForwardsAtOnce() {
        // reset dropped the SpUtil instance, so it is built here before the flag can be saved.
        SpUtil.init(app);
        SpUtil.getInstance().saveBoolean("QCFX_MAIN_FLAG", true);
        QcfxMainActivity consent = Robolectric.buildActivity(QcfxMainActivity.class).setup().get();
        assertEquals(ChannelSplashActivity.class.getName(), next(consent));
        WebView web = consent.findViewById(ResourceUtil.getId(consent, "web_view"));
        // The page is never loaded when the flag is already stored.
        assertNull(shadowOf(web).getLastLoadDataWithBaseURL());
    }

    @Test
    public void channelSplashOpensTheMiddlewareSplashAndOnlyLogsAnUnknownClass() {
        ChannelSplashActivity splash = Robolectric.buildActivity(ChannelSplashActivity.class).setup().get();
        assertEquals(SplashActivity.class.getName(), next(splash));

        ChannelSplashActivity other = Robolectric.buildActivity(ChannelSplashActivity.class).setup().get();
        // Drains the automatic start of this second screen, so the null below concerns only the
        // jump to an unknown class.
        next(other);
        other.jumpToActivity(other, "com.example.NoSuchActivity");
        // The test expects no start and no exception for a class that does not exist.
        assertNull(next(other));
    }

    @Test
    public void imageSplashOpensTheGameAfterItsFrame() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(next(splash));
        // The game is opened from a delayed post; advancing the main looper's clock by 1500 ms
        // runs it.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), next(splash));
    }

    @Test
    public void noneOrAMissingVideoOpensTheGameAtOnce() {
        for (String type : new String[]{"NONE", "BLACK_VIDEO"}) {
            setSplashType(type);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals(type, MainActivity.class.getName(), next(splash));
        }
    }

    @Test
    public void videoSplashCallsBackOnceWhenTheVideoEnds() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A lambda cannot change a local int, so a one-element array counts the calls.
        int[] done = new int[1];
        new SplashVideoManager(host, 0x7f0a0001, false).play(() -> done[0]++);
        ViewGroup content = host.findViewById(android.R.id.content);
        // Expects the manager to add a container to the content view with the VideoView as its
        // first child.
        ShadowVideoView shadow = shadowOf((VideoView) ((ViewGroup) content.getChildAt(0)).getChildAt(0));
        // The resource id is appended in decimal, so the uri ends in /2131361793.
        assertTrue(shadow.getVideoURIString().endsWith("/" + 0x7f0a0001));
        assertEquals(0, done[0]);
        shadow.getOnCompletionListener().onCompletion(null);
        assertEquals(1, done[0]);
    }

    @Test
    public void applicationStartCreatesTheConfiguredMiddlewareChannel() {
        // Nothing is started here: Robolectric ran the Application's onCreate before the test, and
        // TestApp.reset leaves InitManager alone, so this checks what start-up configured.
        assertTrue(InitManager.getInstance().getChannel() instanceof QingchengChannel);
        assertEquals("10086", InitManager.getInstance().getProjectConfig().optString("app_id"));
    }
}
