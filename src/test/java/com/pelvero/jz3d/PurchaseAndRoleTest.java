/*
 * Checks how role reports and purchases from the game reach TYRSDK, whose last upload and last pay
 * params the tests read, and how the channel adapter builds its two MD5 signatures. setUp inits
 * and logs in before every test, so the channel holds a token and uid. ROLE and ORDER are the
 * game's JSON payloads; tests change one key to reach the failure paths.
 */
package com.pelvero.jz3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torsatro.qcfx.common.model.PayOrderInfoBean;
import com.torsatro.qcfx.common.model.RoleInfoBean;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.constan.UserUploadType;
import com.tygrm.sdk.core.TYRSDK;
import com.velvonex.api.ChannelApi;
import com.velvonex.base.bean.Order;
import com.velvonex.core.callback.PayListener;
import com.velvonex.core.parse.init.InitManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class PurchaseAndRoleTest {
    /**
     * JSON keys differ from the upload fields: uServerId becomes the zone id, remainGold the
     * balance and guildName the party name.
     */
    private static final String ROLE = "{\"uServerId\":\"s5\",\"serverName\":\"Five\",\"roleId\":\"r1\","
            + "\"roleName\":\"Hero\",\"roleLevel\":\"30\",\"vipLevel\":\"2\",\"roleCreateTime\":\"1700000000\","
            + "\"serverTime\":\"1700000100\",\"remainGold\":\"88\",\"changeJobTimes\":\"1\",\"guildName\":\"Guild\","
            + "\"fightCap\":\"12345\"}";
    /**
     * payMoney is a JSON number while productCount is a string; a non-integer payMoney stops the
     * purchase.
     */
    private static final String ORDER = "{\"orderId\":\"cp-1\",\"payMoney\":6,\"roleId\":\"r1\",\"roleName\":\"Hero\","
            + "\"serverId\":\"s5\",\"productId\":\"gem_60\",\"productName\":\"60 gems\",\"productDesc\":\"gems\","
            + "\"productCount\":\"1\",\"notifyURL\":\"http://localhost/notify\"}";

    private final UserSystemImpl game = UserSystemImpl.getInstance();
    private final TYRSDK sdk = TYRSDK.getInstance();

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        game.initSDK(Robolectric.buildActivity(MainActivity.class).setup().get());
        game.login();
    }

    @Test
    public void roleReportsReachTheChannelSdkMapped() {
        UserUploadType[] types = {UserUploadType.CREATE_ROLE, UserUploadType.JOIN_SERVER, UserUploadType.UPGRADE};
        // Flags 100 to 102 map by index into types, e.g. 101 gives types[1], JOIN_SERVER.
        for (int flag = 100; flag <= 102; flag++) {
            game.extraAPI(flag, ROLE);
            TYRUploadInfo info = sdk.lastUploadInfo;
            assertEquals(types[flag - 100], info.getType());
            assertEquals("r1|Hero|30|s5|Five|88|2|Guild", String.join("|", info.getRoleid(), info.getRolename(),
                    info.getRolelevel(), info.getZoneid(), info.getZonename(), info.getBalance(), info.getVip(),
                    info.getPartyname()));
        }
    }

    @Test
    public void aRoleWithAMissingKeyUploadsNothing() {
        // Renaming guildName leaves a required key missing, so no upload is made at all.
        game.extraAPI(101, ROLE.replace("\"guildName\"", "\"guild\""));
        assertNull(sdk.lastUploadInfo);
    }

    @Test
    public void purchaseReachesBillingWithTheMiddlewareOrderAndAnswersUnpaid() {
        // The role is reported first so the pay params can carry its id and server.
        game.extraAPI(101, ROLE);
        game.purchase(ORDER);
        TYRPayGameParams pay = sdk.lastPayParams;
        assertEquals(6.0, pay.getAmount(), 0);
        assertEquals("gem_60|60 gems|gems|r1|Hero|s5|Five", String.join("|", pay.getProduct_id(),
                pay.getProduct_name(), pay.getProduct_des(), pay.getRoleid(), pay.getRolename(), pay.getServerId(),
                pay.getServerName()));
        // cporder_sn is the middleware order id, 32 lowercase hex characters, and is echoed in
        // attach.
        assertTrue(pay.getCporder_sn().matches("[0-9a-f]{32}"));
        assertEquals(pay.getCporder_sn(), pay.getAttach());
        // Without paid set the adapter answers unpaid and logs the expected message under tag
        // jz3d.
        assertTrue(ShadowLog.getLogsForTag("jz3d").stream().anyMatch(l -> l.msg.equals("支付失败")));
    }

    @Test
    public void aPaidOrderAnswersItsMiddlewareOrderId() {
        game.extraAPI(101, ROLE);
        // With paid set the channel reports success, and paySuccess gets the id written into the
        // order.
        sdk.paid = true;
        Order order = new Order();
        order.setMoney(6);
        order.setCpOrderId("cp-2");
        String[] paid = new String[1];
        ChannelApi.getInstance().pay(order, new PayListener() {
            @Override
            public void paySuccess(String orderId) {
                paid[0] = orderId;
            }

            @Override
            public void payFail() {
                paid[0] = "failed";
            }
        });
        // Compared after pay, so the order already holds the id the call assigned.
        assertEquals(order.getVelvonexOrderId(), paid[0]);
        assertEquals(order.getVelvonexOrderId(), sdk.lastPayParams.getCporder_sn());
    }

    @Test
    public void aPayMoneyThatIsNoJsonIntPaysNothing() {
        game.extraAPI(101, ROLE);
        game.purchase(ORDER.replace("\"payMoney\":6", "\"payMoney\":\"six\""));
        // The string "six" is not a JSON int, so no pay params reach the SDK.
        assertNull(sdk.lastPayParams);
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        // A positive BigInteger with %032x restores leading zeros, giving the same 32-character
        // form as MD5Util.
        return String.format("%032x", new BigInteger(1, d));
    }

    private static Object call(Object target, String name, Object arg) throws Exception {
        // Looks the method up by the argument's runtime class, so the parameter type must match
        // exactly.
        Method m = target.getClass().getDeclaredMethod(name, arg.getClass());
        m.setAccessible(true);
        return m.invoke(target, arg);
    }

    private static String field(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (String) f.get(target);
    }

    @Test
    public void signaturesHashTheFieldsInTheDocumentedOrder() throws Exception {
        Object channel = InitManager.getInstance().getChannel();
        // mToken and mUid come from the login done in setUp.
        String token = field(channel, "mToken");
        String uid = field(channel, "mUid");
        assertTrue(uid.startsWith("tyr_"));

        PayOrderInfoBean pay = new PayOrderInfoBean("100245", "s5", "Five", "r1", "Hero", "gems", "gem_60",
                "desc", "o1", "x1", "1700000000", "6", "");
        // The hash order differs from the constructor's: 100245, then x1, desc, gem_60, gems, o1,
        // r1, Hero, s5, Five, 6, 1700000000, then token, uid and the key; the empty last argument
        // adds nothing.
        assertEquals(md5("100245x1descgem_60gemso1r1Heros5Five61700000000" + token + uid + "qc_payment_key_100245"),
                call(channel, "getPaySign", pay));

        RoleInfoBean role = new RoleInfoBean();
        // Values are listed in setter order, the Cp ones alphabetical by name and the request time
        // last, which is also their order in the hash.
        String[] v = {"9000", "mage", "1", "88", "r1", "30", "Hero", "Guild", "2", "s5", "Five", "1", "1700000000"};
        role.setCpFightingCapacity(v[0]);
        role.setCpProfession(v[1]);
        role.setCpReincarnation(v[2]);
        role.setCpRoleBalance(v[3]);
        role.setCpRoleId(v[4]);
        role.setCpRoleLevel(v[5]);
        role.setCpRoleName(v[6]);
        role.setCpRoleParty(v[7]);
        role.setCpRoleVip(v[8]);
        role.setCpServerId(v[9]);
        role.setCpServerName(v[10]);
        role.setCpSex(v[11]);
        role.setRequestTime(v[12]);
        role.setUploadType(RoleInfoBean.UploadType.UPGRADE);
        // After the role values come the token, the upload type's name, the uid and the key.
        assertEquals(md5("100245" + String.join("", v) + token + "UPGRADE" + uid + "qc_server_key_100245"),
                call(channel, "getUploadRoleInfoSign", role));
    }
}
