/*
 * Opens a web page in a WebView under a TitleWithBackView, taking the title and start URL from an
 * Intent built by newIntent. initData reads and checks the extras, and initView then configures
 * the WebView and loads getUrl(), so initData has to run first. Back actions walk the WebView
 * history before leaving the page, page loads drive a progress bar, and pages' location requests
 * are put to the user in a ConfirmDialog. Subclasses change behaviour by overriding getUrl, goBack
 * and the two client factories.
 */
package com.cd673.app.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.cd673.app.R;
import com.cd673.app.base.BaseActivity;

import zuo.biao.library.a.OnBottomDragListener;
import zuo.biao.library.util.LogUtil;
import zuo.biao.library.util.StringUtil;

public class WebViewActivity extends BaseActivity implements View.OnClickListener,OnBottomDragListener {
	public static final String TAG = "WebViewActivity";
	public static final String INTENT_RETURN_KEY = "INTENT_RETURN";

	public static final String INTENT_URL_KEY = "INTENT_URL";
	/**
	 * Request code whose RESULT_OK result carries a URL in the RESULT_VALUE extra; that URL is
	 * then loaded into the WebView.
	 */
	protected static final int REQUEST_CODE = 1;
	
	/**
	 * The title key is a literal repeated in initData, so both places must change together.
	 */
	public static Intent newIntent(Context context, String title, String url) {
		return new Intent(context, WebViewActivity.class).putExtra(
				"INTENT_TITLE", title).putExtra(INTENT_URL_KEY, url);
	}

	protected WebView webView;
	protected ProgressBar progressBar;
	protected TitleWithBackView titleBar;
	protected String title;
	protected String url;

	@Override
	public int getLayoutId() {
		return R.layout.web_view_activity;
	}

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	public void initData(Bundle savedInstanceState) {
		// intent参数获取
		title = StringUtil
				.getTrimmedString(getIntent().getStringExtra("INTENT_TITLE"));
		url = StringUtil.getTrimmedString(getIntent().getStringExtra(
				INTENT_URL_KEY));
		// A URL that is null or blank after trimming ends the page. Both animation fields are set
		// before finish() is called.
		if (!StringUtil.isNotEmpty(url, true)) {
			LogUtil.w(TAG,
					"initData  StringUtil.isNotEmpty(url, true) == false >> finish(); return;");
			exitAnim = R.anim.null_anim;
			enterAnim = R.anim.null_anim;
			finish();
		}
	}

	@Override
	public void initView() {
		// 获取Activity组件
		titleBar = findView(R.id.title);
		titleBar.setTitle(title);
		// Replaces the title bar's default finish with goBack, so subclasses can change what the
		// back arrow does.
		titleBar.setOnBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});
		progressBar = findView(R.id.pbWebView);
		webView = findView(R.id.wvWebView);
		// 设置webview
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setGeolocationEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		// Pages are never served from the cache; each load goes to the network.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.requestFocus();
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebChromeClient(createChromeClient());
		webView.setWebViewClient(createWebViewClient());
		// Loads getUrl() rather than url so that a subclass can choose the start page.
		webView.loadUrl(getUrl());
	}

	/**
	 * 由用户决定是否允许页面获取位置
	 */
	protected void askForLocation(final String origin, final GeolocationPermissions.Callback callback) {
		// The third argument to invoke is false, so the user's choice is not retained and the page
		// is asked again on its next request.
		new ConfirmDialog(context, "位置信息", origin + " 请求获取您的位置", "允许", "拒绝", 0,
				new ConfirmDialog.OnDialogClickListener() {
			@Override
			public void onResult(int tag, boolean isPositive) {
				callback.invoke(origin, isPositive, false);
			}
		}).show();
	}

	@NonNull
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
				// The progress bar follows the 0 to 100 value that WebView reports.
				progressBar.setProgress(newProgress);
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult jsResult) {
				return super.onJsAlert(view, url, message, jsResult);
			}

			@Override
			public boolean onJsConfirm(WebView view, String url, String message,
					JsResult jsResult) {
				return super.onJsConfirm(view, url, message, jsResult);
			}
		};
	}

	/**
	 * Used by the title bar's back arrow; when the WebView has no history, the activity finishes.
	 */
	protected void goBack() {
		if (!webView.canGoBack()) {
			finish();
		}
		webView.goBack();
	}

	protected String getUrl() {
		return url;
	}

	@NonNull
	protected WebViewClient createWebViewClient() {
		return new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link is loaded in this same WebView; returning true tells WebView that the
				// app handled the navigation.
				webView.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Shown when each page starts loading and hidden again in onPageFinished.
				progressBar.setVisibility(View.VISIBLE);

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				progressBar.setVisibility(View.GONE);
			}
		};
	}

	public void initEvent() {

	}

	@Override
	public void onDragBottom(boolean left) {
		// A left drag moves forward in history when possible. Any other drag goes through
		// onBackPressed, which steps back first.
		if (left) {
			if(webView.canGoForward()){
				webView.goForward();
			}
		} else {
			onBackPressed();
		}
	}

	@Override
	public void onReturnClick(View v) {
		finish();
	}

	@Override
	public void onClick(View view) {

	}

	@Override
	public void onBackPressed() {
		// Hardware back steps back through page history and leaves the activity only when no
		// history is left.
		if (webView.canGoBack()) {
			webView.goBack();
		}else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses the WebView along with the activity; onResume resumes it before the activity's
		// own resume.
		webView.onPause();
	}

	@Override
	protected void onResume() {
		webView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed here and the field cleared. The null check covers a WebView
		// that was never assigned or was already destroyed.
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode ==RESULT_OK) {//返回成功
			switch (requestCode) {
			case REQUEST_CODE:
				if(data != null){
					webView.loadUrl(StringUtil.getTrimmedString(data.getStringExtra("RESULT_VALUE")));
				}
				break;
			}
		}
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	protected String getPageName() {
		return WebViewActivity.class.getSimpleName();
	}

}
