/*
 * Adapts the channel base class to the GameSdkFrameEntrance SDK. init registers one shared
 * callback object; login, pay and exit store the caller's listener before asking the SDK, and the
 * results that later arrive on that callback are relayed to the stored listener. Login results
 * keep the token and uid, which both signature builders append, and uploadRoleInfo keeps the role,
 * which pay reads. So init comes first, a login should succeed before role reports or payments are
 * signed, and a role must be reported before pay is called. Lifecycle hooks are passed to the SDK
 * with the context cast to Activity.
 */
package com.velvonex.qc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvonex.base.bean.LoginInfo;
import com.velvonex.base.bean.Order;
import com.velvonex.base.bean.Role;
import com.velvonex.base.utils.ChannelConfigUtil;
import com.velvonex.base.utils.Log;
import com.velvonex.base.utils.MD5Util;
import com.velvonex.base.utils.TimeUtil;
import com.velvonex.core.callback.CallBackListener;
import com.velvonex.core.callback.ExitListener;
import com.velvonex.core.callback.InitListener;
import com.velvonex.core.callback.PayListener;
import com.velvonex.core.parse.channel.Channel;
import com.torsatro.qcfx.common.model.PayOrderInfoBean;
import com.torsatro.qcfx.common.model.RoleInfoBean;
import com.torsatro.qcfx.common.result.LoginResult;
import com.torsatro.qcfx.common.result.PayResult;
import com.torsatro.qcfx.sdk.GameSdkFrameEntrance;
import com.torsatro.qcfx.sdk.callback.SdkCallbackListener;

import org.json.JSONException;
import org.json.JSONObject;

/*=============== 自定义需要继承基类 ===============
 基类：com.velvonex.core.parse.channel.Channel
 =================================================*/
public class QingchengChannel extends Channel {

    /**
     * The shared callback dereferences these listeners, so each SDK result can only be relayed
     * after the matching call has stored one.
     */
    private InitListener mInitListener;
    private CallBackListener<LoginInfo> mLoginListener;
    private PayListener mPayListener;
    private ExitListener mExitListener;

    /**
     * Token and user id from the last successful login; both go into the pay and role-report
     * signatures, while only the token is passed on in the login result.
     */
    private String mToken;
    private String mUid;

    /*=============== 自定义需要新增 ===============
     velvonexOrderId: 聚合订单号 用于在paySuccess时返回订单号
     mRole: 角色信息 用于在pay和uploadRoleInfo时使用
     sdkCallbackListener: 渠道相关回调，在init时set
     getPaySign: 支付签名
     getUploadRoleInfoSign: 上报角色签名
     =================================================*/
    private String velvonexOrderId;
    private Role mRole;
    /**
     * A single callback instance, registered with the SDK in init, that receives init, login, pay,
     * logout, exit and role-report results for the whole channel.
     */
    private final SdkCallbackListener sdkCallbackListener = new SdkCallbackListener() {
        @Override
        public void onPayResult(PayResult result) {
            Log.d("qingcheng onPayResult");
            // Success reports the order id saved by the latest pay call; a second pay before the
            // first result arrives would replace it.
            if (result.getType() == PayResult.Type.SUCCESS) {
                // 成功
                mPayListener.paySuccess(velvonexOrderId);
            } else {
                // 失败
                mPayListener.payFail();
            }
        }

        @Override
        public void onLoginResult(LoginResult result) {
            Log.d("qingcheng onLoginResult");
            if (result.getType() == LoginResult.Type.SUCCESS) {
                // 拿到参数 token，登录信息
                mToken = result.getToken();
                mUid = result.getUid();
                // The token is wrapped as JSON login parameters for the listener; if building the
                // JSON fails, the exception is only printed and the listener is never called.
                try {
                    LoginInfo loginInfo = new LoginInfo();
                    JSONObject loginParams = new JSONObject();
                    loginParams.put("token", mToken);
                    loginInfo.setLoginParams(loginParams);
                    mLoginListener.onSuccess(loginInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // 失败
                mLoginListener.onFailure(0, "");
            }
        }

        @Override
        public void onExit() {
            Log.d("qingcheng onExit");
            // The SDK's exit request is answered by showing its own exit dialog on the activity
            // held in mContext.
            GameSdkFrameEntrance.getInstance().showExitDialog((Activity) mContext);
        }

        @Override
        public void onReportRoleInfoResult(boolean isSuccess, String msg) {
            // Role report results are only logged; uploadRoleInfo does not learn whether a report
            // succeeded.
            Log.d("qingcheng onReportRoleInfoResult, isSuccess is " + isSuccess + ", msg is " + msg);
        }

        @Override
        public void onInitResult(boolean isSuccess, String msg) {
            Log.d("qingcheng onInitResult, isSuccess is " + isSuccess + ", msg is " + msg);
            if (isSuccess) {
                mInitListener.initSuccess();
            } else {
                // Failure is reported with code 0 and an empty message; the SDK's msg appears only
                // in the log.
                mInitListener.initFail(0, "");
            }
        }

        @Override
        public void onLogout() {
            Log.d("qingcheng onLogout");
            // A logout started from the SDK side is passed to the inherited logout listener.
            mLogoutListener.onLogoutSuccess();
        }
    };

    /**
     * Builds the pay signature as an MD5 over app_id, the order fields in this fixed order, the
     * login token and uid, and payment_key from the channel parameters, joined with no separators;
     * reordering or adding a field changes the digest.
     */
    private String getPaySign(PayOrderInfoBean payOrderInfo) {
        StringBuffer paySignBuffer = new StringBuffer();
        paySignBuffer.append(ChannelConfigUtil.getParamsConfig().optString("app_id"));
        paySignBuffer.append(payOrderInfo.getExtInfo());
        paySignBuffer.append(payOrderInfo.getCpGoodsDesc());
        paySignBuffer.append(payOrderInfo.getCpGoodsId());
        paySignBuffer.append(payOrderInfo.getCpGoodsName());
        paySignBuffer.append(payOrderInfo.getCpOrderNumber());
        paySignBuffer.append(payOrderInfo.getCpRoleId());
        paySignBuffer.append(payOrderInfo.getCpRoleName());
        paySignBuffer.append(payOrderInfo.getCpServerId());
        paySignBuffer.append(payOrderInfo.getCpServerName());
        paySignBuffer.append(payOrderInfo.getOrderMoney());
        paySignBuffer.append(payOrderInfo.getRequestTime());
        paySignBuffer.append(mToken);
        paySignBuffer.append(mUid);
        paySignBuffer.append(ChannelConfigUtil.getParamsConfig().optString("payment_key"));
        return MD5Util.md5(paySignBuffer.toString());
    }

    /**
     * Same scheme as getPaySign but over the role fields, with the upload type placed between
     * token and uid and server_key as the final secret; the upload type must be set before this is
     * called.
     */
    private String getUploadRoleInfoSign(RoleInfoBean roleInfo) {
        StringBuffer newSignBuffer = new StringBuffer();
        newSignBuffer.append(ChannelConfigUtil.getParamsConfig().optString("app_id"));
        newSignBuffer.append(roleInfo.getCpFightingCapacity());
        newSignBuffer.append(roleInfo.getCpProfession());
        newSignBuffer.append(roleInfo.getCpReincarnation());
        newSignBuffer.append(roleInfo.getCpRoleBalance());
        newSignBuffer.append(roleInfo.getCpRoleId());
        newSignBuffer.append(roleInfo.getCpRoleLevel());
        newSignBuffer.append(roleInfo.getCpRoleName());
        newSignBuffer.append(roleInfo.getCpRoleParty());
        newSignBuffer.append(roleInfo.getCpRoleVip());
        newSignBuffer.append(roleInfo.getCpServerId());
        newSignBuffer.append(roleInfo.getCpServerName());
        newSignBuffer.append(roleInfo.getCpSex());
        newSignBuffer.append(roleInfo.getRequestTime());
        newSignBuffer.append(mToken);
        newSignBuffer.append(roleInfo.getUploadType());
        newSignBuffer.append(mUid);
        newSignBuffer.append(ChannelConfigUtil.getParamsConfig().optString("server_key"));
        return MD5Util.md5(newSignBuffer.toString());
    }

    /**
     * 开发必须继承该方法
     * @param context
     * @param listener
     */
    @Override
    public void exit(Context context, ExitListener listener) {
        Log.d("qingcheng exit");
        mExitListener = listener;
        // The exit request goes to the SDK with the given activity; the SDK answers on the shared
        // callback's onExit.
        GameSdkFrameEntrance.getInstance().exit((Activity) context, 0, null);
    }

    /**
     * 开发必须继承该方法
     * @param context
     * @param listener
     */
    @Override
    public void init(Context context, InitListener listener) {
        // super.init runs first; the SDK calls here and in login and pay use mContext rather than
        // the argument, and mContext must hold an Activity for the casts.
        super.init(context, listener);
        Log.d("qingcheng init");
        mInitListener = listener;
        GameSdkFrameEntrance.getInstance().sdkInit((Activity) mContext, sdkCallbackListener);
    }

    /**
     * 开发必须继承该方法
     * @param listener
     */
    @Override
    public void login(CallBackListener<LoginInfo> listener) {
        Log.d("qingcheng login");
        mLoginListener = listener;
        // The result arrives later on onLoginResult, which fills mToken and mUid.
        GameSdkFrameEntrance.getInstance().sdkLogin((Activity) mContext);
    }

    /**
     * 开发必须继承该方法
     */
    @Override
    public void logout() {
        Log.d("qingcheng logout");
        GameSdkFrameEntrance.getInstance().logout();
        // Success is reported right after asking the SDK to log out, without waiting for a
        // callback.
        mLogoutListener.onLogoutSuccess();
    }

    /**
     * 开发必须继承该方法
     * @param order
     * @param listener
     */
    @Override
    public void pay(Order order, PayListener listener) {
        Log.d("qingcheng pay");
        mPayListener = listener;
        // Kept so the success callback can return it; mRole must already be set by uploadRoleInfo,
        // since its server and role fields fill the order.
        velvonexOrderId = order.getVelvonexOrderId();
        // The Velvonex order id fills two positions. Request time is the current unix time and money
        // is sent as text.
        PayOrderInfoBean payOrderInfo = new PayOrderInfoBean(
                ChannelConfigUtil.getParamsConfig().optString("app_id")
                , mRole.getServerId()
                , mRole.getServerName()
                , mRole.getRoleId()
                , mRole.getRoleName()
                , order.getProductName()
                , order.getProductId()
                , order.getProductDescription()
                , order.getVelvonexOrderId()
                , order.getVelvonexOrderId()
                , String.valueOf(TimeUtil.unixTime())
                , String.valueOf(order.getMoney())
                , ""
        );
        // The signature covers the fields set above, so it is computed after the bean is fully
        // built and before payment is sent.
        payOrderInfo.setCpSign(getPaySign(payOrderInfo));
        GameSdkFrameEntrance.getInstance().payment((Activity) mContext, payOrderInfo);
    }

    /**
     * 开发必须继承该方法
     * @param type 1 进入服务器，2 创建角色，3 升级；其他类型不上报
     * @param role
     */
    @Override
    public void uploadRoleInfo(int type, Role role) {
        // The role is stored before the type check, so even a report of an unsupported type
        // updates the role that pay uses.
        mRole = role;
        RoleInfoBean roleInfo = new RoleInfoBean();
        roleInfo.setAppId(ChannelConfigUtil.getParamsConfig().optString("app_id"));
        roleInfo.setCpServerId(role.getServerId());
        roleInfo.setCpServerName(role.getServerName());
        roleInfo.setCpRoleId(role.getRoleId());
        roleInfo.setCpRoleName(role.getRoleName());
        roleInfo.setCpRoleLevel(String.valueOf(role.getRoleLevel()));
        roleInfo.setCpRoleBalance(String.valueOf(role.getBalance()));
        roleInfo.setCpRoleVip(String.valueOf(role.getVipLevel()));
        roleInfo.setCpRoleParty(role.getPartyName());
        roleInfo.setCpReincarnation(String.valueOf(role.getRebirthLevel()));
        roleInfo.setCpFightingCapacity(String.valueOf(role.getCombatPower()));
        // Sex and profession are fixed values rather than taken from the role.
        roleInfo.setCpSex("1");
        roleInfo.setCpProfession("unknown");
        roleInfo.setRequestTime(String.valueOf(TimeUtil.unixTime()));
        // Maps the caller's 1, 2 and 3 to the SDK upload types; any other value returns before
        // signing, so nothing is reported, and type 4, for example, only updates mRole.
        if (type == 1) {
            roleInfo.setUploadType(RoleInfoBean.UploadType.JOIN_SERVER);
        } else if (type == 2) {
            roleInfo.setUploadType(RoleInfoBean.UploadType.CREATE_ROLE);
        } else if (type == 3) {
            roleInfo.setUploadType(RoleInfoBean.UploadType.UPGRADE);
        } else {
            return;
        }
        roleInfo.setCpSign(getUploadRoleInfoSign(roleInfo));
        GameSdkFrameEntrance.getInstance().reportRoleInfo(roleInfo);
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        // The SDK receives an empty Bundle, not any saved instance state.
        GameSdkFrameEntrance.getInstance().onCreate((Activity) context, new Bundle());
    }

    /**
     * The remaining lifecycle and result hooks forward unchanged to the SDK, casting the context
     * to Activity.
     */
    @Override
    public void onStart(Context context) {
        GameSdkFrameEntrance.getInstance().onStart((Activity) context);
    }

    @Override
    public void onResume(Context context) {
        GameSdkFrameEntrance.getInstance().onResume((Activity) context);
    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        GameSdkFrameEntrance.getInstance().onActivityResult((Activity) context, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Context context, Intent intent) {
        GameSdkFrameEntrance.getInstance().onNewIntent((Activity) context, intent);
    }

    @Override
    public void onRestart(Context context) {
        GameSdkFrameEntrance.getInstance().onRestart((Activity) context);
    }

    @Override
    public void onStop(Context context) {
        GameSdkFrameEntrance.getInstance().onStop((Activity) context);
    }

    @Override
    public void onPause(Context context) {
        GameSdkFrameEntrance.getInstance().onPause((Activity) context);
    }

    @Override
    public void onDestroy(Context context) {
        GameSdkFrameEntrance.getInstance().onDestroy((Activity) context);
    }

    @Override
    public void onRequestPermissionsResult(Context context, int requestCode, String[] permissions,
                                           int[] grantResults) {
        GameSdkFrameEntrance.getInstance().onRequestPermissionsResult((Activity) context, requestCode, permissions, grantResults);
    }
}
