/*
 * A variant of WebViewActivity that always opens the fixed WAY_URL page and drops the
 * history-walking back behaviour: the title back arrow and hardware back both close the screen.
 * When WAY_URL finishes loading, it passes the logged-in user's token and the Intent URL to the
 * page's shareToken function. The page can close the screen through the JsBridge releaseCallback
 * method, or by raising the alert text 发布成功！, which also shows a toast.
 */
package com.cd673.app.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cd673.app.login.LoginCache;
import com.cd673.app.login.bean.LoginBean;

import zuo.biao.library.util.ToastUtil;

public class WebViewIdentifyActivity extends WebViewActivity {

	public static final String TAG = "WebViewIdentifyActivity";
	/**
	 * Start page for every launch. The Intent URL is not loaded here, but initData still requires
	 * it, and it is handed to the page in shareToken.
	 */
	private static final String WAY_URL = "https://m.site.example/way";// 确定身份方式
	public static Intent newIntent(Context context, String title, String url) {
		return new Intent(context, WebViewIdentifyActivity.class).putExtra(
				"INTENT_TITLE", title).putExtra(INTENT_URL_KEY, url);
	}

	@Override
	@SuppressLint("JavascriptInterface")
	public void initView() {
		// super.initView creates and configures webView, so the bridge can only be added after it.
		super.initView();
		WebViewIdentifyActivity.JsBridge bridge = new
				WebViewIdentifyActivity.JsBridge();
		webView.addJavascriptInterface(bridge, "");
	}

	@Override
	protected void goBack() {
		finish();
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
	
	@Override
	protected String getUrl() {
		return WAY_URL;
	}
	

	@NonNull
	@Override
	protected WebViewClient createWebViewClient() {
		return new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				webView.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				progressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				progressBar.setVisibility(View.GONE);
				// This is an exact string match: a page URL that differs in any character, for
				// example after a redirect, gets no token.
				if (TextUtils.equals(WAY_URL, url)) {
					// 身份确认Token
					LoginBean user = LoginCache.getInstance(WebViewIdentifyActivity.this)
							.getLoginBean();
					if (user != null && !TextUtils.isEmpty(user.getToken())) {
						// With token abc and Intent URL u, this loads
						// javascript:shareToken("abc","u"). Nothing is sent when there is no
						// logged-in user or the token is empty.
						webView.loadUrl("javascript:shareToken(\"" + user.getToken() + "\"" + "," + "" + "\"" + WebViewIdentifyActivity.this.url + "\"" + ")");
					}
				}
			}
		};
	}

	@NonNull
	@Override
	protected WebChromeClient createChromeClient() {
		return new WebChromeClient() {
			@Override
			public void onGeolocationPermissionsShowPrompt(String origin,
					GeolocationPermissions.Callback callback) {
				askForLocation(origin, callback);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				progressBar.setProgress(newProgress);
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult jsResult) {
				boolean handled;
				// Only this exact message closes the screen; any other alert gets WebView's
				// default handling.
				if(TextUtils.equals(message, "发布成功！")){
					ToastUtil.showShortToast(context, "发布成功！");
					finish();
					handled =  true;
				}else {
					handled = super.onJsAlert(view, url, message, jsResult);
				}
				return handled;
			}

			@Override
			public boolean onJsConfirm(WebView view, String url, String message,
					JsResult jsResult) {
				return super.onJsConfirm(view, url, message, jsResult);
			}
		};
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	protected String getPageName() {
		return WebViewIdentifyActivity.class.getSimpleName();
	}
	public class JsBridge {
		@JavascriptInterface
		public void releaseCallback(){
			finish();
		}
	}

}
