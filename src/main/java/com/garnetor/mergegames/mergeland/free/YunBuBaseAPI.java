/*
 * Wraps the Zeus SDK singletons for platform, user, pay, privacy policy, real-name certification,
 * share, indulgence and analytics behind plain methods for the game. Each method either forwards
 * straight to an SDK call or wraps the caller's YunBuBaseListener in the matching SDK listener.
 * That listener turns SDK objects into plain values: UserInfo becomes its user ID string, and
 * PayOrderInfo or a list of them becomes Gson JSON. The class has no fields, so all state lives in
 * the SDK singletons and any instance behaves the same. The policy, login and real-name setters
 * always pass true.
 */
package com.garnetor.mergegames.mergeland.free;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.zeus.analytics.api.ZeusAnalytics;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.api.base.OnZeusInitListener;
import com.zeus.indulgence.api.ZeusIndulgence;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.ZeusPay;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.policy.api.ZeusPrivacyPolicy;
import com.zeus.realname.api.OnRealNameCertificationListener;
import com.zeus.realname.api.ZeusRealNameCertification;
import com.zeus.share.api.ZeusShare;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.OnLogoutListener;
import com.zeus.user.api.ZeusUser;
import com.zeus.user.api.entity.UserInfo;

import java.util.List;

/**
 * Holds no fields, so a new instance per call behaves the same as a shared one.
 */
public class YunBuBaseAPI {

	
	/**
	 * 游戏初始化(无回调)
	 * @param activity actiivy实例
	 */
	public void init(Activity activity) {
		// This overload passes no listener, so account-switch and privacy-acceptance events are
		// not forwarded to the game when it is used.
		ZeusPlatform.getInstance().init(activity);
		Log.d("YunBuBaseAPI", "init+++++++++");
	}


	/**
	 * 游戏初始化，具备回调以及切换账号回调
	 * @param activity actiivy实例
	 * @param unityListener 切换账号时只传回userId
	 */
	public void init(Activity activity,final YunBuBaseListener unityListener) {
		// Only the user ID leaves the adapter, and the rest of UserInfo is dropped. A null
		// UserInfo would throw a NullPointerException inside this callback.
		OnZeusInitListener listener = new OnZeusInitListener() {
			@Override
			public void onSwitchUserAccount(UserInfo userInfo){
				unityListener.onSwitchUserAccount(userInfo.getUserId());
			}

			@Override
			public void onPrivacyPolicyAccept(){
				unityListener.onPrivacyPolicyAccept();
			}
		};
		ZeusPlatform.getInstance().init(activity,listener);
	}

	
	/**
	 * 登录
	 * @param activity activity实例
	 * @param unityListener 返回登录信息
	 */
	public void login(Activity activity,final YunBuBaseListener unityListener) {
		// The adapter maps the SDK login result one-to-one onto the listener, reducing success to
		// the user ID string.
		OnLoginListener listener = new OnLoginListener() {
			public void onLoginFailed(int code,String reason) {
				unityListener.onLoginFailed(code,reason);
			}
			public void onLoginSuccess(UserInfo userInfo){
				unityListener.onLoginSuccess(userInfo.getUserId());
			}
		};
		ZeusUser.getInstance().login(activity,listener);
	}

	/**
	 * 自动登录
	 * @param activity activity实例
	 */
	public void autoLogin(Activity activity) {
		// Makes the same SDK guestLogin call as guestLogin below but takes no listener. The
		// outcome is only logged, and nothing is reported back to the caller.
		OnLoginListener listener = new OnLoginListener() {
			public void onLoginFailed(int code,String reason) {
				Log.d("YunBuBaseAPI", "autoLogin fail:"+reason);
			}
			public void onLoginSuccess(UserInfo userInfo){
				Log.d("YunBuBaseAPI", "autoLogin success uid:"+userInfo.getUserId());
			}
		};
		ZeusUser.getInstance().guestLogin(activity,listener);
	}
	
	/**
	 * 游客登录
	 * @param activity activity实例
	 * @param unityListener 返回登录信息
	 */
	public void guestLogin(Activity activity,final YunBuBaseListener unityListener) {
		// Logs each outcome, then forwards it, so failures carry the SDK code and reason
		// unchanged.
		OnLoginListener listener = new OnLoginListener() {
			public void onLoginFailed(int code,String reason) {
				Log.d("YunBuBaseAPI", "guestLogin fail:"+reason);
				unityListener.onLoginFailed(code,reason);
			}
			public void onLoginSuccess(UserInfo userInfo){
				Log.d("YunBuBaseAPI", "guestLogin success:"+userInfo.getUserId());
				unityListener.onLoginSuccess(userInfo.getUserId());
			}
		};
		ZeusUser.getInstance().guestLogin(activity,listener);
	}
	
	
	/**
	 * 登出账号
	 * @param unityListener 登出回调
	 */
	public void logout(final YunBuBaseListener unityListener) {
		Log.d("YunBuBaseAPI", "logout++");
		// The SDK logout listener has only onLogout, so the game gets no failure path from this
		// call.
		ZeusUser.getInstance().logout(new OnLogoutListener(){
			@Override
			public void onLogout() {
				Log.d("YunBuBaseAPI", "logout11++");
				unityListener.onLogout();
			}
		});
	}

	
	/**
	 * 用户中心
	 * @param activity activity实例
	 */ 
	public void showUserCenter(Activity activity) {
		ZeusPlatform.getInstance().showUserCenter(activity);
	}
	
	/**
	 * 获取各个渠道平台的名称
	 * @return 返回平台名称
	 */
	public String getChannelName() {
		return ZeusPlatform.getInstance().getChannelName();
	}
	
	/**
	 * 判断渠道是否支持账号绑定
	 * @return 返回布尔值，true表示支持、false表示不支持
	 */
	public boolean isSupportBindAccount() {
		return ZeusUser.getInstance().isSupportBindAccount();
	}
	
	/**
	 * 绑定账号
	 * @param activity activity实例
	 * @param unityListener 返回绑定后的uid
	 */
	public void bindAccount(Activity activity,final YunBuBaseListener unityListener) {
		// Binding reuses OnLoginListener. A successful bind arrives at the game as onLoginSuccess
		// with the bound user ID, and a failure arrives as onLoginFailed.
		OnLoginListener listener = new OnLoginListener() {
			@Override
			public void onLoginFailed(int code, String reason) {
				unityListener.onLoginFailed(code,reason);
			}

			@Override
			public void onLoginSuccess(UserInfo userInfo) {
				unityListener.onLoginSuccess(userInfo.getUserId());
			}
		};
		ZeusUser.getInstance().bindAccount(activity,listener);
	}
	
	/**
	 * 支付
	 * @param activity activity实例
	 * @param price                  商品价格
	 * @param productId              商品ID
	 * @param productName            商品名称
	 * @param productDesc            商品描述
	 * @param unityListener 返回支付结果信息
	 */ 
	public void pay(Activity activity,final YunBuBaseListener unityListener,int price, int productId, String productName, String productDesc) {
		// Maps the three SDK pay outcomes to the listener's onPayCancel, onPayFailed and
		// onPaySuccess, logging each.
		OnPayListener listener = new OnPayListener() {
			@Override
			public void onPayCancel(){
				Log.d("YunBuBaseAPI", "onPayCancel++");
				unityListener.onPayCancel();
			}

			@Override
			public void onPayFailed(int code, String reason){
				Log.d("YunBuBaseAPI", "onPayFailed++s:"+reason);
				unityListener.onPayFailed(code,reason);
			}

			@Override
			public void onPaySuccess(PayOrderInfo payOrderInfo){
				// Gson serialises the whole PayOrderInfo into one JSON object string, so the game
				// parses fields from JSON instead of receiving a Java object. A new Gson is built
				// on each callback.
				Gson gson = new Gson();
				String orderJson = gson.toJson(payOrderInfo);
				unityListener.onPaySuccess(orderJson);
				Log.d("YunBuBaseAPI", "onPaySuccess++");
			}
		};
		PayParams payParams = new PayParams();
		payParams.setPrice(price);
		// The int product ID becomes its decimal string, so 1001 is sent as "1001". Price, name
		// and description pass through unchanged.
		payParams.setProductId(String.valueOf(productId));
		payParams.setProductName(productName);
		payParams.setProductDesc(productDesc);
		ZeusPay.getInstance().pay(activity,payParams,listener);
	}
	
	/**
	 * 查询支付订单信息
	 * @param unityListener 返回补单信息
	 */
	public void queryPayOrderInfo(final YunBuBaseListener unityListener) {
		Log.d("YunBuBaseAPI", "++queryPayOrderInfo");
		OnQueryPayOrderListener listener = new OnQueryPayOrderListener() {
			@Override
			public void onQueryFailed(int code, String message) {
				unityListener.onQueryFailed(code, message);
				Log.d("YunBuBaseAPI", "++queryPayOrderInfo.onQueryFailed"+message);
			}

			@Override
			public void onQuerySuccess(List<PayOrderInfo> payOrderInfoList) {
				Gson gson = new Gson();
				// The list becomes a JSON array. An empty list reaches onQuerySuccess as "[]", so
				// callers should treat that as no pending orders and not as an error.
				String orderJson = gson.toJson(payOrderInfoList);
				unityListener.onQuerySuccess(orderJson);
				Log.d("YunBuBaseAPI", "++queryPayOrderInfo.onQuerySuccess"+orderJson);
			}
		};
		ZeusPay.getInstance().queryPayOrderInfo(listener);
	}
	
	/**
	 * 上报订单处理完成
	 * @param orderId                订单ID
	 * @param channelOrderId         渠道订单ID
	 * @param productId              商品ID
	 * @param isSuccess              是否处理成功
	 */
	public void reportOrderComplete(String orderId,String channelOrderId,String productId,boolean isSuccess) {
		// Builds a new PayOrderInfo with only the Zeus order ID, channel order ID and product ID
		// set. Every other field keeps its default before the completion report is sent with
		// isSuccess.
		PayOrderInfo order = new PayOrderInfo();
		order.setZeusOrderId(orderId);
		order.setChannelOrderId(channelOrderId);
		order.setProductId(productId);
		ZeusPay.getInstance().reportOrderComplete(order,isSuccess);
	}
	
	/**
	 * 设置游戏状态是否为游戏中
	 * @param gaming 是否是游戏状态
	 */
	public void setPlayingGame(boolean gaming) {
		// Forwards the flag unchanged to the indulgence module.
		ZeusIndulgence.getInstance().setPlayingGame(gaming);
	}
	
	/**
	 * 获取隐私政策的链接
	 * @return 获取隐私政策的链接
	 */
	public String getPrivacyPolicyUrl() {
		return ZeusPrivacyPolicy.getInstance().getPrivacyPolicyUrl();
	}
	
	/**
	 * 设置用户同意隐私政策
	 */
	public void setAgreePolicy() {
		// Always passes true. This class offers no way to record that the user withdrew agreement.
		ZeusPrivacyPolicy.getInstance().setAgreePolicy(true);
	}
	
	
	/**
	 * 用户是否同意隐私政策
	 * @return 用户是否同意隐私政策
	 */
	public boolean isAgreePolicy() {
		return ZeusPrivacyPolicy.getInstance().isAgreePolicy();
	}
	
	/**
	 * 显示隐私政策弹窗
	 */
	public void showPrivacyPolicyEvent() {
		ZeusPrivacyPolicy.getInstance().showPrivacyPolicyEvent();
	}
	
	/**
	 * 获取用户协议的链接
	 * @return 获取用户协议的链接
	 */
	public String getUserProtocolUrl() {
		return ZeusPrivacyPolicy.getInstance().getUserProtocolUrl();
	}
	
	/**
	 * 设置此标识为true,代表游戏方自定义弹窗实现
	 */
	public void setIsCustomPolicy() {
		// Always passes true, and no method here sets the flag back to false.
		ZeusPrivacyPolicy.getInstance().setIsCustomPolicy(true);
	}
	
	/**
	 * 设置此标识为true,代表游戏方自定义登录界面实现
	 */
	public void setIsCustomLogin() {
		// Always passes true, like the other custom-UI setters in this class.
		ZeusUser.getInstance().setIsCustomLogin(true);
	}
	
	/**
	 * 分享
	 * @param tip 分享内容
	 * @param unityListener 领取奖励成功的信息提示
	 */

	public void share(String tip, final YunBuBaseListener unityListener) {
		// The SDK reward content reaches the listener method named onSharReward unchanged.
		OnRewardCallback listener = new OnRewardCallback(){
			@Override
			public void onReward(String content) {
				unityListener.onSharReward(content);
			}
		};
		ZeusShare.getInstance().share(tip, listener);
	}
	
	/**
	 * 获取"showMarket"开关状态
	 * @return 返回Boolean类型的开关值
	 */
	public boolean getSwitchState() {
		// The switch key is the fixed string "showMarket", so this method can read no other
		// switch.
		return ZeusPlatform.getInstance().getSwitchState("showMarket");
	}
	
	/**
	 * 进入市场
	 */
	public void gotoMarket(final YunBuBaseListener unityListener) {
		// Unlike the dialog and login calls, this needs no Activity. The reward content passes
		// through to onMarketReward unchanged.
		ZeusPlatform.getInstance().gotoMarket( new OnRewardCallback(){
			@Override
			public void onReward(String content) {
				unityListener.onMarketReward(content);
			}
		});
	}
	
	/**
	 * 显示评论弹窗，奖励回调时向unityListener传空字符串
	 */
	public void showCommentDialog(Activity activity, final YunBuBaseListener unityListener) {
		Log.d("YunBuBaseAPI", "++showCommentDialog");

		OnRewardCallback listener = new OnRewardCallback() {
			@Override
			public void onReward(String content) {
				Log.d("YunBuBaseAPI", "++OnRewardCallback"+content);
				// The SDK content is only logged, and the game always receives an empty string, so
				// it can rely only on the callback firing.
				unityListener.onCommentReward("");
			}
		};
		ZeusPlatform.getInstance().showCommentDialog(activity, listener);
	}

	/**
	 * 实名认证
	 */
	public void realNameCertification(final YunBuBaseListener unityListener) {
		Log.d("YunBuBaseAPI", "realNameCertification+++++++++");
		// The int certification type passes unchanged to the matching success or failure callback.
		ZeusRealNameCertification.getInstance().realNameCertification(new OnRealNameCertificationListener() {
			@Override
			public void onCertificationSuccess(int type) {
				unityListener.onCertificationSuccess(type);
			}

			@Override
			public void onCertificationFailed(int type) {
				unityListener.onCertificationFailed(type);
			}
		});
	}
	
	/**
	 * 判断是否实名认证
	 * @return 判断是否实名认证
	 */
	public boolean isRealNameCertification() {
		return ZeusRealNameCertification.getInstance().isRealNameCertification();
	}
	
	/**
	 * 设置此标识为true,代表游戏方自定义实名界面实现
	 */
	public void setIsCustomRealName() {
		Log.d("YunBuBaseAPI", "setIsCustomRealName+++++++++");
		ZeusRealNameCertification.getInstance().setIsCustomRealName(true);
	}
	
	
	/**
	 * 开始新手教程。
	 */
	public void startNewUserGuide() {
		Log.d("YunBuBaseAPI", "startNewUserGuide");
		// Each analytics call logs its name, then forwards to ZeusAnalytics with no arguments.
		ZeusAnalytics.getInstance().startNewUserGuide();
	}
	
	/**
	 * 结束新手引导。
	 */
	public void endNewUserGuide() {
		Log.d("YunBuBaseAPI", "endNewUserGuide");
		ZeusAnalytics.getInstance().endNewUserGuide();
	}
	
	
	/**
	 * 开始游戏。
	 */
	public void startPlayingGame() {
		Log.d("YunBuBaseAPI", "startPlayingGame");
		ZeusAnalytics.getInstance().startPlayingGame();
	}
	
	

	/**
	 * 退出游戏统一渠道方法
	 */


	public void exitGame() {
		// Delegates the exit flow entirely to the platform SDK, with no callback to the game.
		ZeusPlatform.getInstance().exitGame();
	}



}
