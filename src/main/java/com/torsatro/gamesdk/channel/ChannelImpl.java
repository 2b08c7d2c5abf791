/*
 * Adapts TYRSDK to the shared Channel interface. Game-side calls for init, login, logout, pay,
 * role reports, exit and lifecycle events are forwarded to the TYRSDK singleton, and its answers
 * come back through one TYRSDKListener that turns result codes into init, login, pay and logout
 * calls on the listener stored by init, so init must run first. Two flags drive the flow: isInit
 * separates the first successful init, which is reported, from later ones, which start a login.
 * isNeedCallLoginMethod, set after a login, makes later login calls re-run TYRInit.
 */
package com.torsatro.gamesdk.channel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torsatro.qcfx.common.channel.Channel;
import com.torsatro.qcfx.common.channel.ChannelCallBackListener;
import com.torsatro.qcfx.common.result.LoginResult;
import com.torsatro.qcfx.common.result.PayResult;
import com.torsatro.qcfx.common.utils.FileUtils;
import com.torsatro.qcfx.common.utils.GsonUtils;
import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.bean.YsxyBean;
import com.tygrm.sdk.cb.ITYRBackCallBack;
import com.tygrm.sdk.cb.IYSXY;
import com.tygrm.sdk.cb.TYRSDKListener;
import com.tygrm.sdk.constan.UserUploadType;
import com.tygrm.sdk.core.TYRSDK;
import com.tygrm.sdk.core.TYRSplashActivity;

import java.util.HashMap;
import java.util.Map;

public class ChannelImpl extends Channel {

    private static final String TAG = "天宇游";
    //初始化是否成功
    private boolean isInit;
    //是否显示自定义协议弹窗
    private boolean isShowCustomDialog;

    /**
     * Set in init and read by every callback below; the listener arguments of the other methods
     * are not used.
     */
    private ChannelCallBackListener mChannelCallBackListener;

    /**
     * False until a login or a non-null account switch succeeds; afterwards login() re-runs
     * TYRInit rather than calling login directly.
     */
    private boolean isNeedCallLoginMethod;

    public ChannelImpl(Context context) {
        super(context);
    }

    /**
     * keyCode and keyEvent are not inspected. TYRSDK picks the branch: onChannelExcit ends the app
     * at once, while onGameExcit asks for confirmation first.
     */
    @Override
    public void exit(Activity activity, int keyCode, KeyEvent keyEvent, ChannelCallBackListener channelCallBackListener) {
        Log.d(TAG, "exit: keyCode：");
        TYRSDK.getInstance().onKeyDown(activity, new ITYRBackCallBack() {
            @Override
            public void onChannelExcit() {
                activity.finish();
                System.exit(0);
            }

            @Override
            public void onGameExcit() {
                // The positive button finishes the activity and ends the process; the negative one
                // only closes the dialog and the game keeps running.
                new AlertDialog.Builder(activity).setTitle("确定要退出吗").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                        System.exit(0);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
    }

    @Override
    public String getSdkPlatform(Context context) {
        // Fixed platform identifier; the context argument is ignored.
        return "tianyuyou1";
    }

    /**
     * Stores the callback listener and reads isShowCustomDialog from the channel params asset. It
     * then calls TYRInit from the checkYSXY callback whatever its check result, so init's outcome
     * arrives later in onInitChange rather than from this method.
     */
    @Override
    public void init(Activity activity, HashMap<String, Object> map, ChannelCallBackListener channelCallBackListener) {
        mChannelCallBackListener = channelCallBackListener;
        try {
            isShowCustomDialog = FileUtils.readAssetAsJson(activity, "qcfx_channel_params.json").getBoolean("isShowCustomDialog");
        } catch (Exception e) {
            e.printStackTrace();
            // A missing or malformed asset only shows a toast; the flag stays false and init
            // carries on.
            Toast.makeText(activity,"JSONException: qcfx_channel_params.json",Toast.LENGTH_SHORT).show();
        }
        TYRSplashActivity.checkYSXY(activity, new IYSXY() {
            @Override
            public void onCall(boolean isCheckYSXY, YsxyBean result) {
                //调用初始化接口
                TYRSDK.getInstance().TYRInit(activity, tyrsdkListener);
            }
        });
    }

    /**
     * No-op: the channel JSON is ignored.
     */
    @Override
    public void initChannel(String channelJson) {

    }

    @Override
    public boolean isNeedUploadRealNameInfo() {
        return false;
    }

    /**
     * Before any login this calls TYRSDK login. After one, it re-runs TYRInit instead; because
     * isInit is then true, a success code 1 triggers TYRSDK login rather than a second init
     * report. Example: login succeeds, the game logs out, login is called again, TYRInit runs,
     * code 1 arrives and login starts.
     */
    @Override
    public void login(Activity activity, HashMap<String, Object> map, ChannelCallBackListener channelCallBackListener) {
        if (isNeedCallLoginMethod) {
            TYRSDK.getInstance().TYRInit(activity, tyrsdkListener);
        } else {
            TYRSDK.getInstance().login();
        }
    }

    @Override
    public void logout(Activity activity, ChannelCallBackListener channelCallBackListener) {
        Log.d(TAG, "CP调用logout: ");
        // Nothing is sent on the given listener here; the game hears of logouts only through
        // tyrsdkListener.
        TYRSDK.getInstance().setSubSDKLogout();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        // TYRSDK takes the activity as the last argument, as does onRequestPermissionsResult
        // below.
        TYRSDK.getInstance().onActivityResult(requestCode,resultCode,data,activity);
    }

    /**
     * This and the other lifecycle hooks call the base Channel first, then pass the same event to
     * TYRSDK.
     */
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        TYRSDK.getInstance().onCreate(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        Log.d(TAG, "onDestroy: ");
        TYRSDK.getInstance().onDestroy(activity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        Log.d(TAG, "onPause: ");
        TYRSDK.getInstance().onPause(activity);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        TYRSDK.getInstance().onRequestPermissionsResult(requestCode,permissions,grantResults,activity);
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        Log.d(TAG, "onRestart: ");
        TYRSDK.getInstance().onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        Log.d(TAG, "onResume: ");
        TYRSDK.getInstance().onResume(activity);
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        Log.d(TAG, "onStart: ");
        TYRSDK.getInstance().onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        Log.d(TAG, "onStop: ");
        TYRSDK.getInstance().onStop(activity);
    }

    /**
     * Parses the order JSON with Gson into OrderJsonBean and copies each field into
     * TYRPayGameParams one to one; the outcome arrives later in onPayResult, not on the listener
     * passed here.
     */
    @Override
    public void pay(Activity activity, String orderInfoJson, ChannelCallBackListener channelCallBackListener) {
        Log.d(TAG, "pay: ");
        Gson gson = new Gson();
        OrderJsonBean orderJsonBean = gson.fromJson(orderInfoJson,OrderJsonBean.class);

        //调用下单接口
        TYRPayGameParams payParams = new TYRPayGameParams();
        payParams.setRoleid(orderJsonBean.getSetRoleid());//角色ID
        payParams.setCporder_sn(orderJsonBean.getSetCporder_sn());//订单号
        // The amount travels as a string and is parsed here, so "6.00" becomes 6.0; a non-numeric
        // string throws NumberFormatException out of pay before TYRSDK is called.
        payParams.setAmount(Double.parseDouble(orderJsonBean.getSetAmount()));//金额
        payParams.setProduct_name(orderJsonBean.getSetProduct_name());
        payParams.setBuyNum(orderJsonBean.getSetBuyNum());//购买数量
        payParams.setCoinNum(orderJsonBean.getSetCoinNum());//游戏币
        payParams.setProduct_id(orderJsonBean.getSetProduct_id());//商品ID
        payParams.setProduct_des(orderJsonBean.getSetProduct_des());
        payParams.setRoleLevel(orderJsonBean.getSetRoleLevel());
        payParams.setRolename(orderJsonBean.getSetRolename());
        payParams.setServerId(orderJsonBean.getSetServerId());//游戏区服
        payParams.setServerName(orderJsonBean.getSetServerName());
        payParams.setVip(orderJsonBean.getSetVip());
        payParams.setAttach(orderJsonBean.getSetAttach());//透传字段
        TYRSDK.getInstance().pay(payParams);
    }

    @Override
    public void reportRoleInfo(Activity activity, String roleInfoJson, ChannelCallBackListener channelCallBackListener) {
        Log.d(TAG, "reportRoleInfo: ");

        Gson gson = new Gson();
        // Same Gson-to-bean copy as pay; no result callback follows the report.
        RoleInfoJsonBean roleInfoJsonBean = gson.fromJson(roleInfoJson,RoleInfoJsonBean.class);

        //调用上传游戏角色接口
        TYRUploadInfo tyrUploadInfo = new TYRUploadInfo();
        tyrUploadInfo.setRoleid(roleInfoJsonBean.getSetRoleid());//角色ID
        tyrUploadInfo.setRolename(roleInfoJsonBean.getSetRolename());//角色名
        tyrUploadInfo.setRolelevel(roleInfoJsonBean.getSetRolelevel());//角色等级
        tyrUploadInfo.setZoneid(roleInfoJsonBean.getSetZoneid());//区服ID
        tyrUploadInfo.setZonename(roleInfoJsonBean.getSetZonename());//区服名称
        tyrUploadInfo.setBalance(roleInfoJsonBean.getSetBalance());//游戏币余额
        tyrUploadInfo.setVip(roleInfoJsonBean.getSetVip());//VIP等级
        tyrUploadInfo.setPartyname(roleInfoJsonBean.getSetPartyname());//帮派/家族
        tyrUploadInfo.setAttach(roleInfoJsonBean.getSetAttach());//透传字段
        // Exact, case-sensitive match on the type string; anything else, such as "upgrade" or
        // "LOGIN", is sent as OTHER. A null type throws NullPointerException, since a String
        // switch calls hashCode.
        switch (roleInfoJsonBean.getSetType()) {
            case "UPGRADE":
                tyrUploadInfo.setType(UserUploadType.UPGRADE);
                break;
            case "UNDEFINED":
                tyrUploadInfo.setType(UserUploadType.UNDEFINED);
                break;
            case "JOIN_SERVER":
                tyrUploadInfo.setType(UserUploadType.JOIN_SERVER);
                break;
            case "CREATE_ROLE":
                tyrUploadInfo.setType(UserUploadType.CREATE_ROLE);
                break;
            case "FACTION":
                tyrUploadInfo.setType(UserUploadType.FACTION);
                break;
            case "EXIT":
                tyrUploadInfo.setType(UserUploadType.EXIT);
                break;
            default:
                tyrUploadInfo.setType(UserUploadType.OTHER);
                break;
        }
        TYRSDK.getInstance().reportedRoleInfo(tyrUploadInfo);
    }

    /**
     * The one listener passed to every TYRInit call; it turns TYRSDK codes into calls on
     * mChannelCallBackListener.
     */
    private TYRSDKListener tyrsdkListener = new TYRSDKListener() {
        @Override
        public void onInitChange(int code, String msg) {
            Log.e("TYYSDK", "code : " + code + "            msg : " + msg);
            // Codes other than 1 and 0 are only logged.
            switch (code) {
                // isInit is read before it is set below, so only the first success is reported;
                // later successes come from login() re-running TYRInit and start a login.
                case 1:
                    //初始化成功
                    if (!isInit) {
                        mChannelCallBackListener.onInitResult(true, "");
                    } else {
                        TYRSDK.getInstance().login();
                    }
                    isInit = true;
                    break;
                // A failure leaves isInit unchanged, so if no success came earlier, the next
                // success is still reported as the first.
                case 0:
                    //初始化失败   msg:  失败原因
                    mChannelCallBackListener.onInitResult(false, msg);
                    break;
            }
        }

        @Override
        public void onLoginChange(int code, TYRLoginBean tyrLoginBean) {
            switch (code) {
                case 2:
                    //登录成功
                    Log.d(TAG, "onLoginChange: TYRCode.CODE_LOGIN_SUCCESS");
                    // User id and token go into a JSON object string for LoginResult; config
                    // carries fixed type and value entries alongside it. onSwitchAccount builds
                    // the same payload.
                    Map<String, String> info = new HashMap<>();
                    info.put("release_user_id", tyrLoginBean.getsID());
                    info.put("release_token", tyrLoginBean.getToken());
                    Map<String, String> config = new HashMap<>();
                    config.put("type", "1");
                    config.put("value", "18");
                    mChannelCallBackListener.onLoginResult(new LoginResult(GsonUtils.toJson(info),config));
                    // From here on login() re-initialises instead of calling login directly.
                    isNeedCallLoginMethod = true;
                    break;
                case 3:
                    //登录失败
                    Log.d(TAG, "onLoginChange: TYRCode.CODE_LOGIN_FAIL");
                    mChannelCallBackListener.onLoginResult(new LoginResult(LoginResult.Type.FAILED));
                    break;
            }
        }

        @Override
        public void onSwitchAccount(TYRLoginBean tyrLoginBean) {
            // A non-null bean is handled like login code 2; null means the session is gone, so the
            // game is told to log out.
            if (null != tyrLoginBean){
                Log.d(TAG, "onSwitchAccount: tyrLoginBean != null");
                Map<String, String> info = new HashMap<>();
                info.put("release_user_id", tyrLoginBean.getsID());
                info.put("release_token", tyrLoginBean.getToken());
                Map<String, String> config = new HashMap<>();
                config.put("type", "1");
                config.put("value", "18");
                mChannelCallBackListener.onLoginResult(new LoginResult(GsonUtils.toJson(info),config));
                isNeedCallLoginMethod = true;
            }else{
                Log.d(TAG, "onSwitchAccount: tyrLoginBean == null");
                //释放登录态
                mChannelCallBackListener.onLogout();
            }
        }

        @Override
        public void onPayResult(int code, TYRPayBean tyrPayBean) {
            // The bean may be null, so the log falls back to null instead of its message.
            Log.w("TYYSDK", "TYRCode : " + code + "     tyrPayBean :   " + (null != tyrPayBean ? tyrPayBean.getMsg() : null));
            String msg = "";
            if (null != tyrPayBean) {
                msg = tyrPayBean.getPayID() + "          " + tyrPayBean.getMoney();
            }
            // Only code 5 reads the bean's message; codes 4 and 6 carry no text, 7 reports failure
            // without one, and any other code sends nothing to the game.
            switch (code) {
                case 4:
                    //支付成功
                    mChannelCallBackListener.onPayResult(new PayResult(PayResult.Type.SUCCESS));
                    break;
                case 5:
                    //支付失败   msg:   SDK返回的内容
                    msg = tyrPayBean.getMsg();
                    mChannelCallBackListener.onPayResult(new PayResult(PayResult.Type.FAILED, msg));
                    break;
                case 6:
                    //支付取消
                    mChannelCallBackListener.onPayResult(new PayResult(PayResult.Type.CANCEL));
                    break;
                case 7:
                    mChannelCallBackListener.onPayResult(new PayResult(PayResult.Type.FAILED));
                    break;
            }
        }

        @Override
        public void onLogout() {
            // TYRSDK logouts are passed straight to the game.
            Log.d(TAG, "onLogout: ");
            //sdk已登出
            mChannelCallBackListener.onLogout();
        }
    };
}
