package com.nordeno.zhangfubao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.nordeno.zhangfubao.R;

/**
 * A titled web page: the title bar with a back button and a WebView that loads the URL.
 */
public class WebViewActivity extends Activity implements View.OnClickListener {

	private static final String EXTRA_TITLE = "title";
	private static final String EXTRA_URL = "url";

	/**
	 * Opens the page. The mode is 0 at every caller and selects nothing.
	 */
	public static void start(Context context, String title, String url, int mode) {
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra(EXTRA_TITLE, title);
		intent.putExtra(EXTRA_URL, url);
		// An activity cannot be started from a non-Activity context without
		// FLAG_ACTIVITY_NEW_TASK; the platform throws instead.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lo_web_view_activity);
		((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
		findViewById(R.id.goback).setOnClickListener(this);
		WebView webView = (WebView) findViewById(R.id.webview);
		// Links open in this page rather than in a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
	}

	@Override
	public void onClick(View v) {
		// The back button is the only view with this listener, so any click closes the page.
		finish();
	}
}
