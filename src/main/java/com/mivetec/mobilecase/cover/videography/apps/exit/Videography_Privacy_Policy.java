/*
 * Loads a hosted policy page into a zoomable WebView only when the device reports an active,
 * connected network; offline it shows a toast and loads nothing. refreshWebView does the load and
 * relies on onCreate having set webView first.
 */
package com.mivetec.mobilecase.cover.videography.apps.exit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.mivetec.mobilecase.cover.videography.apps.R;

public class Videography_Privacy_Policy extends AppCompatActivity {

	protected WebView webView;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_privacy);
		boolean netConnected;
		// Same online test as the exit screen: a null network info or any failed check counts as
		// offline.
		ConnectivityManager connection = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connection.getActiveNetworkInfo();
		if (activeNetwork != null
				&& activeNetwork.isConnectedOrConnecting()
				&& connection.getActiveNetworkInfo().isAvailable()
				&& connection.getActiveNetworkInfo().isConnected()) {
			netConnected = true;
		} else {
			netConnected = false;

		}

		if (netConnected) {

			webView = (WebView) findViewById(R.id.webView);
			// A plain WebViewClient keeps link navigation inside this WebView instead of handing
			// it to a browser.
			webView.setWebViewClient(new WebViewClient());
			// Wide viewport with overview mode opens the page zoomed out to the screen width, and
			// the built-in zoom controls let the user zoom back in.
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setSupportZoom(true);
			webView.getSettings().setBuiltInZoomControls(true);
			refreshWebView(webView);

		} else {

			Toast.makeText(getApplicationContext(),
					"Please Check Your Network Connection", Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * Takes a View so it can serve as a layout onClick handler; the argument is unused, and
	 * webView must already be set, which onCreate does only when online.
	 */
	public void refreshWebView(View v) {
		webView.loadUrl("https://www.apps-host.example/PhotographyAndVideographyApps/PrivacyPolicy/privacy_policy.html");

	}
}
