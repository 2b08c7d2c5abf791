/*
 * Connects game requests to the ChannelApi singleton and reports outcomes back through sendToSdk
 * messages. initSDK must succeed first: its success callback sets mInited and registers the logout
 * listener, and login does nothing until then. extraAPI and purchase take JSON strings, copy their
 * fields into Role, UserInfo or Order objects and pass them to ChannelApi; when the JSON cannot be
 * read, the error is printed and the call is dropped. getSDKVersion builds its result from two
 * JSON files in the app's assets.
 */
package com.pelvero.jz3d;

import static com.pelvero.jz3d.UnityMessageSender.sendToSdk;
import static com.pelvero.jz3d.utils.LogUtil.LOGD;

import android.app.Activity;
import android.app.AlertDialog;

import com.pelvero.jz3d.usersystem.UserSystemBase;
import com.pelvero.jz3d.utils.LanguageUtil;
import com.pelvero.jz3d.utils.LogUtil;
import com.velvonex.api.ChannelApi;
import com.velvonex.base.bean.Order;
import com.velvonex.base.bean.Role;
import com.velvonex.base.bean.UserInfo;
import com.velvonex.core.callback.ExitListener;
import com.velvonex.core.callback.InitListener;
import com.velvonex.core.callback.LoginListener;
import com.velvonex.core.callback.LogoutListener;
import com.velvonex.core.callback.PayListener;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getInstance creates one shared instance on first use; mActivity and mInited are inherited state
 * that every method below relies on.
 */
public class UserSystemImpl extends UserSystemBase {
	/**
	 * Indexed by flag - 100, so extraAPI flags 100, 101 and 102 send status 2, 1 and 3; for
	 * example, flag 101 reads index 1 and sends 1.
	 */
	private final int[] statusCodes = {2, 1, 3};

	private static UserSystemImpl sInstance = null;

	public static UserSystemImpl getInstance() {
		if (sInstance == null) {
			sInstance = new UserSystemImpl();
		}
		return sInstance;
	}

	/**
	 * Joins the asset's lines with their line breaks removed, which JSON allows between tokens,
	 * then parses the result; any failure, such as a missing file or bad JSON, is printed and null
	 * is returned, so callers must check for null.
	 */
	private JSONObject getConfigJson(String fileName) {
		JSONObject retObj = null;
		try {
			StringBuilder config = new StringBuilder();
			InputStream inputStream = mActivity.getApplicationContext().getAssets().open(fileName);
			BufferedReader bd = new BufferedReader(new InputStreamReader(inputStream));
			String line;
			while ((line = bd.readLine()) != null) {
				config.append(line);
			}
			bd.close();
			retObj = new JSONObject(config.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retObj;
	}
	
	@Override
	public void extraAPI(int flag, String param) {
		// Flags other than 100 to 103 and 107 are only logged here.
		LogUtil.LOGD("flag: %d, msg:%s", flag, param);
		switch (flag) {
		case 100:
		case 101:
		case 102:// 100/101/102: 上报角色信息
		{
			try {
				// Every key is read with getString, so one missing key throws JSONException and no
				// role is uploaded; the numeric fields must hold integer text for the parse calls
				// below.
				JSONObject jsonObject = new JSONObject(param);
				String serverId = jsonObject.getString("uServerId");// 角色所在服务器ID
				String serverName = jsonObject.getString("serverName");// 游戏服务器名
				String roleId = jsonObject.getString("roleId");// 角色id
				String roleName = jsonObject.getString("roleName");// 游戏角色名
				String levelStr = jsonObject.getString("roleLevel");// 角色等级
				String vipLevel = jsonObject.getString("vipLevel");// vip等级
				String createTime = jsonObject.getString("roleCreateTime");// 角色创建时间
				// 角色更新时间
				String updateTimeStr = jsonObject.getString("serverTime");
				String balanceStr = jsonObject.getString("remainGold");// 角色当前用户游戏币剩余数
				String rebirthLevelStr = jsonObject.getString("changeJobTimes");// 角色重生的次数
				String partyName = jsonObject.getString("guildName");// 角色工会名
				String combatStr = jsonObject.getString("fightCap");// 角色当前用户的战力数
				Role role = new Role();
				role.setServerId(serverId);
				role.setServerName(serverName);
				role.setRoleId(roleId);
				role.setRoleName(roleName);
				role.setRoleLevel(Integer.parseInt(levelStr));
				role.setRebirthLevel(Integer.parseInt(rebirthLevelStr));
				role.setVipLevel(Integer.parseInt(vipLevel));
				role.setBalance(Integer.parseInt(balanceStr));
				role.setPartyName(partyName);
				role.setRoleCreateTime(Long.parseLong(createTime));
				role.setRoleUpdateTime(Long.parseLong(updateTimeStr));
				// The specific server id and server start time are always sent as empty and zero.
				role.setSpecificServerId("");
				role.setServerStartTime(0);

				role.setCombatPower(Long.parseLong(combatStr));
				ChannelApi.getInstance().uploadRoleInfo(role, statusCodes[flag - 100]);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
			break;
		case 103: // 上报登录校验结果
		{
			try {
				JSONObject jsonObject = new JSONObject(param);
				// Expects param of the form
				// {"jsonInfo":{"access_token":…,"user_id":…,"unique_id":…}}; only the nested
				// object is read.
				JSONObject info = jsonObject.getJSONObject("jsonInfo");
				String accessToken = info.getString("access_token");
				String userId = info.getString("user_id");
				String uniqueId = info.getString("unique_id");
				UserInfo user = new UserInfo();
				user.setAccessToken(accessToken);
				user.setUserId(userId);
				user.setUniqueId(uniqueId);

				ChannelApi.getInstance().onLoginResponse(user);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
			break;
		case 107:
			ChannelApi.getInstance().showPrivacy();
			break;
		}
	}

	@Override
	public String getSDKVersion() {
		String ret = "";
		// Each missing file or key adds an empty part, but the '#' is always added; for example,
		// version "1.2" in the first file and no second file gives "1.2#".
		JSONObject configJson = getConfigJson("xc_jh_sdk/mkt_middleware_info.json");
		ret += configJson != null ? configJson.optString("version", "") : "";
		ret += "#";
		configJson = getConfigJson("xc_jh_sdk/xc_channel_config.json");
		ret += configJson != null ? configJson.optString("version", "") : "";
		return ret;
	}

	@Override
	public void initSDK(final Activity activity) {
		// The base class runs first, before mActivity is used by the listeners below.
		super.initSDK(activity);

		LOGD("begin initSDK");
		ChannelApi.getInstance().init(activity, new InitListener() {
			@Override
			public void initFail(int code, String msg) {
				LOGD("initSDK fail");
				// The dialog is built inside runOnUiThread because Android views must be created
				// on the main thread. Confirming it finishes the activity, asks the channel to
				// exit and then ends the process with System.exit(1).
				mInited = false;
				mActivity.runOnUiThread(() -> {
					AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
					builder.setTitle(LanguageUtil.getString("jz_hint"));
					builder.setMessage(LanguageUtil.getString("jz_sdk_init_failed"));
					builder.setPositiveButton(LanguageUtil.getString("jz_confirm"),
							(dialog, which) -> {
								dialog.dismiss();
								if (!mActivity.isFinishing()) {
									mActivity.finish();
								}

								exitGame();
								System.exit(1);
							});

					AlertDialog dialog = builder.create();
					dialog.show();
				});
			}

			@Override
			public void initSuccess() {
				LOGD("init success channelId:%s appId:%s", getChannel(),
						ChannelApi.getInstance().getAppId(activity));

				// The logout listener is registered only after a successful init, so OnLogout can
				// only follow OnInit.
				ChannelApi.getInstance().setLogoutListener(new LogoutListener() {
					@Override
					public void onLogoutFail() {
						LOGD("logout failed.");
					}

					@Override
					public void onLogoutSuccess() {
						LOGD("logout success.");
						sendToSdk("OnLogout");
					}
				});
				// mInited is set before OnInit is sent, so a login started in response to that
				// message passes the guard in login.
				mInited = true;
				sendToSdk("OnInit");
			}
		});
	}

	@Override
	public void login() {
		if (!mInited) {
			LOGD("SDK is not inited, can't do login.");
			return;
		}
		LOGD("begin login");
		ChannelApi.getInstance().login(new LoginListener() {
			@Override
			public void onLoginFail(int code, String msg) {
				// Every failure is reported to the game as type cancelLogin; the code and message
				// are only logged.
				LOGD("login failed! failCode:%s", code);

				JSONObject result = new JSONObject();
				try {
					result.put("type", "cancelLogin");
				} catch (JSONException e) {
					e.printStackTrace();
				}

				sendToSdk("OnLogin", result.toString());
			}

			@Override
			public void onLoginSuccess(String sessionId) {
				JSONObject result = new JSONObject();

				try {
					JSONObject phpReqParams = new JSONObject();
					// The session id is URL-encoded and the app id is not. If encoding or a put
					// throws, result is still empty and "{}" is sent as OnLogin.
					phpReqParams.put("session_id", URLEncoder.encode(sessionId, "UTF-8"));
					phpReqParams.put("app_id", ChannelApi.getInstance().getAppId(mActivity));

					result.put("type", "velvonex");
					result.put("url_type", "gyLogin");
					result.put("phpReqParams", phpReqParams);

					LOGD("login success!");
				} catch (JSONException | UnsupportedEncodingException e) {
					LOGD("json exception, login failed!");
					e.printStackTrace();
				}

				sendToSdk("OnLogin", result.toString());
			}
		});
	}

	@Override
	public void logout() {
		LOGD("begin logout");
		// The outcome arrives through the LogoutListener registered in initSDK.
		ChannelApi.getInstance().logout();
	}

	@Override
	public void purchase(String info) {
		LOGD("尝试购买 支付参数:" + info);
		try {
			// payMoney must be a JSON number, read with getInt; productCount is read as text and
			// then parsed to an int.
			JSONObject jsonObject = new JSONObject(info);
			String cpOrderId = jsonObject.getString("orderId");
			int payMoney = jsonObject.getInt("payMoney");// 金额
			String roleId = jsonObject.getString("roleId");// 游戏当前登陆的角色ID
			String roleName = jsonObject.getString("roleName");// 游戏当前登陆的角色名
			String zoneId = jsonObject.getString("serverId");// 游戏当前登陆的区服ID
			String productId = jsonObject.getString("productId");// 商品计费点 ID
			String productName = jsonObject.getString("productName");// 商品名字
			String productDesc = jsonObject.getString("productDesc");// 商品描述
			String productNum = jsonObject.getString("productCount");// 商品数量
			String notifyUrl = jsonObject.getString("notifyURL");// 支付回调地址
			LOGD("支付参数: %s\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n", cpOrderId, payMoney, roleId,
					roleName, zoneId, productId, productName, productDesc, productNum, notifyUrl);
			int productCount = Integer.parseInt(productNum);

			final Order order = new Order();
			order.setMoney(payMoney);// 金额
			order.setCpOrderId(cpOrderId);// 游戏订单号
			order.setProductId(productId);// 商品id
			order.setProductName(productName);// 商品名称
			order.setProductCount(productCount);// 商品数量
			order.setProductDescription(productDesc);// 商品描述
			order.setNotifyUrl(notifyUrl);// 服务器回调

			if (jsonObject.has("payExtra")) {
				String payExtra = jsonObject.getString("payExtra");
				order.setPayExtraData(payExtra);// 渠道透传参数
			} else {
				// Without payExtra, the passthrough value joins the role id, role name and server
				// id; for example, "r1", "Hero" and "s9" give "r1_Hero_s9".
				order.setPayExtraData(String.format("%s_%s_%s", roleId, roleName, zoneId));// 渠道透传参数
			}

			// Payment results are only logged, and nothing is sent back to the game.
			ChannelApi.getInstance().pay(order, new PayListener() {
				@Override
				public void paySuccess(String orderId) {
					LOGD("支付成功");
				}

				@Override
				public void payFail() {
					LOGD("支付失败");
				}
			});


		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getChannel() {
		return ChannelApi.getInstance().getPackageId(mActivity);
	}

	@Override
	public String getChannelVar(int type) {
		String ret = "";
		switch (type) {
		case 1000: // appID
			ret = ChannelApi.getInstance().getAppId(mActivity);
			break;
		case 1001: // channel packageID
			ret = getChannel();
			break;
		default:
			break;
		}

		return ret;
	}

	@Override
	public void exitGame() {
		// Cancelling the exit does nothing; only a confirmed exit finishes the activity.
		ChannelApi.getInstance().exit(mActivity, new ExitListener() {
			@Override
			public void exitCancel() {

			}

			@Override
			public void exitSuccess() {
				mActivity.finish();
			}
		});
	}
}
