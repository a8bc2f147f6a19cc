/*
 * Keeps one share service per activity and configures it in onCreate with QQ, QZone and WeChat
 * credentials read from string resources. Subclasses set content per platform through the shareX
 * methods and then call share(), which passes the service five platforms and this activity.
 * Because all setup happens in initShare, no share call should come before onCreate has run.
 * onActivityResult sends each result back through the same service.
 */
package com.lanrator.star.activities;

import android.content.Intent;
import android.os.Bundle;

import com.lanrator.star.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.a_2;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class BaseShareActivity extends BaseFragmentActivity {
	/**
	 * Obtained with the fixed key "com.umeng.share"; every method below works on this one
	 * instance.
	 */
	private final UMSocialService shareService = a_2.a("com.umeng.share");
	private SHARE_MEDIA shareMedia = SHARE_MEDIA.SINA;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initShare();
	}

	public void share() {
		// The five platforms go to c().a in this fixed order before a(this, false) is called with
		// this activity.
		shareService.c().a(
				SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, 
				SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA);
		shareService.a(this, false);
	}

	private void initShare() {
		shareService.c().a(new com.umeng.socialize.sso.i());
		shareService.c().b("http://sns.whalecloud.com/sina2/callback");

		initQQ();
		initWeixin();
	}

	private void initWeixin() {
		String appId = getString(R.string.wx_appID);
		String appSecret = getString(R.string.wx_appSecret);
		// 添加微信好友平台
		com.umeng.socialize.weixin.a.a wxHandler = new com.umeng.socialize.weixin.a.a(this, appId, appSecret);
		wxHandler.i();
		// Two instances are built from the same app id and secret; the second differs only in
		// having d(true) called before i().
		wxHandler = new com.umeng.socialize.weixin.a.a(this, appId, appSecret);
		wxHandler.d(true);
		wxHandler.i();
	}

	private void initQQ() {
		String appID = this.getString(R.string.qq_appID);
		String appKey = this.getString(R.string.qq_appKey);

		// 添加QQ好友平台
		com.umeng.socialize.sso.k qqSsoHandler = new com.umeng.socialize.sso.k(this, appID, appKey);
		qqSsoHandler.d("http://www.umeng.com/social");
		qqSsoHandler.i();

		// 添加QQ空间平台
		 new com.umeng.socialize.sso.b(this, appID, appKey).i();
	}

	public void shareQZone(QZoneShareContent share) {
		shareService.a(share);
	}

	public void shareQQ(QQShareContent share) {
		shareService.a(share);
	}

	public void shareWeixin(WeiXinShareContent share) {
		shareService.a(share);
	}

	public void shareCircle(CircleShareContent share) {
		shareService.a(share);
	}

	/**
	 * 设置分享新浪微博内容
	 */
	public void shareSina(SinaShareContent share) {
		shareService.a(share);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// c().a looks up an object by request code; when it returns null, only super handles the
		// result.
		com.umeng.socialize.sso.u_2 ssoHandler = shareService.c().a(requestCode);
		if (null != ssoHandler) {
			ssoHandler.a(requestCode, resultCode, data);
		}
	}
}
