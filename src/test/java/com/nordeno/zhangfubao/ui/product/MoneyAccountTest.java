package com.nordeno.zhangfubao.ui.product;

import static com.nordeno.zhangfubao.AppDriver.settle;
import static com.nordeno.zhangfubao.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.nordeno.zhangfubao.Launch;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.activity.MainActivity;
import com.nordeno.zhangfubao.activity.WebViewActivity;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.task.ReloginTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.WealthServer;

/**
 * The money account, from the app's start, signed in on the stand-in: the account tab's row opens it
 * with the fund figures of user/findUserFund, and each of its rows opens a web page on the address
 * that call gave, whose back button returns to the account.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyAccountTest {

	/**
	 * Each page's address is this prefix, the page name, then ?accountId=GSB0001, as findUserFund
	 * gives them.
	 */
	private static final String PAGES = "http://www.finance.example/wealth/fund/";

	private WealthServer server;
	private MainActivity host;

	@Before
	public void start() throws Exception {
		server = WealthServer.start();
		host = Launch.mainActivity();
		// The home page's loads end with the notices; then nothing else runs.
		waitFor(() -> !AppData.notices.isEmpty());
	}

	@After
	public void stop() {
		Globals.loggedIn = false;
		server.stop();
	}

	@Test
	public void accountRowShowsTheFundFigures() {
		openFundedAccount();
		assertEquals("35,600.75", text(R.id.tv_earn));
		assertEquals("1,234,567.50", text(R.id.tv_total_money));
		assertEquals("20,000.00", text(R.id.tv_available_money));
		assertEquals("5,000.00", text(R.id.tv_freeze_money));
		// Waiting money is the total less available and frozen: 1,234,567.50 − 20,000.00 −
		// 5,000.00 = 1,209,567.50.
		assertEquals("1,209,567.50", text(R.id.tv_wait_money));
		click(R.id.goback);
		assertEquals(0, fullScreen().getChildCount());
	}

	@Test
	public void userWithoutCustodyAccountIsToldAndSeesNoFigures() {
		openAccount("13800000002", "abc456");
		waitFor(() -> "尚未认证".equals(ShadowToast.getTextOfLatestToast()));
		// With no fund figures, the default 0.00 stays.
		assertEquals("0.00", text(R.id.tv_total_money));
	}

	@Test
	public void chargeOpensItsPage() {
		opensWebPage(R.id.tv_charge, "charge");
	}

	@Test
	public void withdrawOpensItsPage() {
		opensWebPage(R.id.tv_withdraw, "withdraw");
	}

	@Test
	public void fundFlowOpensItsPage() {
		opensWebPage(R.id.tv_fund_flow, "stream");
	}

	@Test
	public void investRecordOpensItsPage() {
		opensWebPage(R.id.tv_invest_record, "investRecord");
	}

	@Test
	public void autoBidOpensItsPage() {
		opensWebPage(R.id.tv_auto_bid, "autoBid");
	}

	@Test
	public void fundAccountOpensItsPage() {
		opensWebPage(R.id.tv_fund_account, "custody");
	}

	@Test
	public void resetPayPasswordOpensItsPage() {
		opensWebPage(R.id.tv_reset_pwd, "payPwd");
	}

	@Test
	public void faqOpensTheTitledWebPage() {
		openFundedAccount();
		click(R.id.tv_common_faq);
		Intent started = shadowOf(host).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
		// The started activity exists only as an intent; building it from that intent shows the
		// title and the address it loads.
		WebViewActivity faq = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
		assertEquals("常见问题", ((TextView) faq.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("http://www.finance.example/util/commonQuestion.action",
				shadowOf((WebView) faq.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void aFailedFetchKeepsThePagesOfTheLastOne() {
		openFundedAccount();
		click(R.id.goback);
		// Opened again, the account can't be fetched: its rows still open the pages fetched before.
		server.table("fundAccounts").clear();
		host.findViewById(R.id.vg_account).performClick();
		waitFor(() -> "尚未认证".equals(ShadowToast.getTextOfLatestToast()));
		click(R.id.tv_charge);
		assertEquals(PAGES + "charge?accountId=GSB0001", shadowOf((WebView) top().findViewById(R.id.webview)).getLastLoadedUrl());
	}

	/**
	 * The row opens its page on the address findUserFund gave; the page's web client shows the
	 * loading view while the page loads and a network error prompt when it fails; back returns to the
	 * account.
	 */
	private void opensWebPage(int row, String page) {
		openFundedAccount();
		click(row);
		// The account, and the web page over it.
		assertEquals(2, fullScreen().getChildCount());
		WebView web = (WebView) top().findViewById(R.id.webview);
		String url = PAGES + page + "?accountId=GSB0001";
		assertEquals(url, shadowOf(web).getLastLoadedUrl());

		View loading = top().findViewById(R.id.vg_loading);
		WebViewClient client = shadowOf(web).getWebViewClient();
		client.onPageStarted(web, url, null);
		assertEquals(View.VISIBLE, loading.getVisibility());
		// The loading view is filled while the page loads and emptied once it ends.
		assertEquals(1, ((ViewGroup) loading).getChildCount());
		client.onPageFinished(web, url);
		assertEquals(View.GONE, loading.getVisibility());
		assertEquals(0, ((ViewGroup) loading).getChildCount());
		client.onPageStarted(web, url, null);
		// -2 is WebViewClient.ERROR_HOST_LOOKUP. The page never finishes, so the error itself must
		// hide the loading view.
		client.onReceivedError(web, -2, "offline", url);
		assertEquals(View.GONE, loading.getVisibility());
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		assertEquals("网络错误", ((TextView) prompt.findViewById(R.id.tv_msg)).getText().toString());

		click(R.id.goback);
		assertEquals(1, fullScreen().getChildCount());
		// Back lands on the account, not on the tab.
		assertNotNull(top().findViewById(R.id.tv_total_money));
	}

	/** Signs in, then opens the account tab and taps the account tab's row of the money account and waits for its figures. */
	private void openAccount(String phone, String password) {
		new ReloginTask(phone, password).execute();
		waitFor(() -> Globals.loggedIn);
		host.showAccountTab();
		settle();
		host.findViewById(R.id.vg_account).performClick();
		settle();
		assertNotNull(top().findViewById(R.id.tv_total_money));
	}

	/** The money account of 13800000001, once its figures came. */
	private void openFundedAccount() {
		openAccount("13800000001", "abc123");
		// 0.00 shows before the figures arrive, so a changed total means they came.
		waitFor(() -> !"0.00".equals(text(R.id.tv_total_money)));
	}

	// ---- helpers

	private ViewGroup fullScreen() {
		return (ViewGroup) host.findViewById(R.id.main_fullscreen);
	}

	/** The top page opened over the tab, or null. */
	private View top() {
		ViewGroup pages = fullScreen();
		return pages.getChildCount() == 0 ? null : pages.getChildAt(pages.getChildCount() - 1);
	}

	private String text(int id) {
		return ((TextView) top().findViewById(id)).getText().toString();
	}

	private void click(int id) {
		top().findViewById(id).performClick();
		settle();
	}
}
