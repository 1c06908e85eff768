package com.nordeno.zhangfubao.ui.product;

import static com.nordeno.zhangfubao.AppDriver.pause;
import static com.nordeno.zhangfubao.AppDriver.settle;
import static com.nordeno.zhangfubao.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nordeno.zhangfubao.Launch;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.activity.MainActivity;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.model.BenefitTransfer;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.WealthServer;

/**
 * The second-hand market from the home page's entry: its sections, the transfer and buyback lists,
 * their details with reservations, and the picker of my transfers, on the stand-in's data.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondHandMarketTest {

	private WealthServer server;
	private MainActivity host;

	@Before
	public void start() throws Exception {
		server = WealthServer.start();
		host = Launch.mainActivity();
	}

	@After
	public void stop() {
		// loggedIn is static and would otherwise carry into the next test.
		Globals.loggedIn = false;
		server.stop();
	}

	/** The top page's view with this id. */
	private View top(int id) {
		ViewGroup pages = (ViewGroup) host.findViewById(R.id.main_fullscreen);
		// If no page is open, getChildAt returns null and this throws. It returns null when the
		// top page lacks the id, which the waits use as "not there yet".
		return pages.getChildAt(pages.getChildCount() - 1).findViewById(id);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The text of the top page's view with this id. */
	private String text(int id) {
		return ((TextView) top(id)).getText().toString();
	}

	private ListView list() {
		return (ListView) top(R.id.listView);
	}

	/** Rows in the top page's list (its header and footer not counted). */
	private int rows() {
		ListView list = list();
		// The result is -1 while there is no list or adapter, so waitFor keeps polling instead of
		// throwing. Example: 1 header, 10 rows and 1 footer give 12 - 1 - 1 = 10.
		return list == null || list.getAdapter() == null ? -1
				: list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The view the list's adapter makes for this row (header not counted), as the list shows it. */
	private View row(int position) {
		ListView list = list();
		// The adapter's positions include the header views, so the row index is shifted by their
		// count.
		return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
	}

	/** The toast asks for a login and the sign-in page is on top. */
	private void assertAskedToLogIn() {
		// The toast and the sign-in page come through the main looper, so it is run first.
		settle();
		assertEquals("您尚未登录,请先登录", ShadowToast.getTextOfLatestToast());
		assertTrue(top(R.id.et_phone).isShown());
	}

	/** The release page is on top, on this tab (1 trust transfer, 2 buyback). */
	private void assertReleaseTab(int tab) {
		settle();
		assertTrue(top(R.id.btn_release).isShown());
		assertEquals(tab, ((ViewPager) top(R.id.viewpager)).getCurrentItem());
	}

	private static void logIn(String phone, String password) {
		WealthApi.getInstance().login(phone, password);
	}

	/** Taps the home page's second-hand entry and waits for the market's sections. */
	private void openMarket() throws Exception {
		host.findViewById(R.id.ibtn_second_hand).performClick();
		// The market is ready when its 3 transfer rows and its banner pager's adapter are in
		// place.
		waitFor(() -> top(R.id.ll_benefitconvert) != null
				&& ((ViewGroup) top(R.id.ll_benefitconvert)).getChildCount() == 3
				&& ((ViewPager) top(R.id.viewpager)).getAdapter() != null);
	}

	/** Opens the market's list behind this entry and waits for its first page. */
	private void openList(int entry) throws Exception {
		openMarket();
		top(entry).performClick();
		waitFor(() -> rows() == 10);
		settle();
	}

	private void openTransfer(int id) throws Exception {
		openList(R.id.ibtn_xintuozhuanrang);
		// The transfer with id n is taken to be at list position n - 1. The list's item listener
		// gets the position, so no view is passed.
		list().performItemClick(null, id - 1, 0);
		waitFor(() -> top(R.id.tv_cnt) != null && text(R.id.tv_cnt).length() > 0);
	}

	private void openBuyback(int id) throws Exception {
		openList(R.id.ibtn_xintuoshourang);
		// Buyback rows react to their own view's click, unlike the transfer rows.
		row(id - 1).performClick();
		waitFor(() -> top(R.id.tv_percent) != null && text(R.id.tv_percent).length() > 0);
	}

	/** Stores user 2's booking on buyback 2, offering the transfer with this id. */
	private void storeBooking(long benefitId) throws Exception {
		server.table("buybackRecords").add(new JSONObject().put("id", 1).put("buybackId", 2).put("benefitId", benefitId)
				.put("userId", 2).put("money", 100).put("state", 1).put("dateline", "2015-08-01 10:00:00"));
	}

	@Test
	public void marketShowsItsSectionsAndMoreOpensTheLists() throws Exception {
		openMarket();
		ViewGroup transfers = (ViewGroup) top(R.id.ll_benefitconvert);
		assertEquals("稳盈1号集合信托", text(transfers.getChildAt(0), R.id.tv_product_name));
		assertEquals(3, ((ViewGroup) top(R.id.ll_buyback)).getChildCount());
		assertEquals(2, ((ViewPager) top(R.id.fot_viewpager)).getAdapter().getCount());
		assertEquals(1, ((ViewGroup) top(R.id.ll_xintuobao)).getChildCount());
		assertEquals(2, ((ViewPager) top(R.id.viewpager)).getAdapter().getCount());

		top(R.id.ll_more_benefitconvert).performClick();
		waitFor(() -> list() != null && rows() == 10);
		top(R.id.goback).performClick();
		settle();
		top(R.id.ll_more_buyback).performClick();
		waitFor(() -> list() != null && rows() == 10);
		top(R.id.goback).performClick();
		settle();
		// The xintuobao plans need a login first.
		top(R.id.ll_more_xintuobao).performClick();
		assertAskedToLogIn();

		// Closed and opened again from home, the market puts its kept view back.
		host.onBackPressed();
		settle();
		top(R.id.goback).performClick();
		settle();
		assertEquals(0, ((ViewGroup) host.findViewById(R.id.main_fullscreen)).getChildCount());
		openMarket();
	}

	@Test
	public void transferListPagesOnScrollAndItsReleaseNeedsLogin() throws Exception {
		openList(R.id.ibtn_xintuozhuanrang);
		assertEquals(10, rows());
		// Selecting the last row loads the next page, which adds one row (10 to 11).
		list().setSelection(rows() - 1);
		waitFor(() -> rows() == 11);
		assertEquals("招商12号集合信托", ((BenefitTransfer) list().getAdapter().getItem(10)).name);

		top(R.id.tv_release).performClick();
		assertAskedToLogIn();
		// The sign-in page is closed before logging in, so the next tap lands on the list page.
		host.onBackPressed();
		settle();
		logIn("13800000001", "abc123");
		top(R.id.tv_release).performClick();
		assertReleaseTab(1);
	}

	@Test
	public void transferDetailShowsItsTermsAndReservationsAndTakesAndCancelsMine() throws Exception {
		logIn("13800000001", "abc123");
		openTransfer(2);
		assertEquals("安鑫2号集合信托", text(R.id.tv_product_name));
		assertEquals("1年", text(R.id.tv_product_time));
		assertEquals("按月付息", text(R.id.tv_payMethod));
		assertEquals("1条", text(R.id.tv_cnt));
		waitFor(() -> rows() == 1);

		top(R.id.btn_subscribe).performClick();
		waitFor(() -> rows() == 2);
		assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
		assertEquals("2条", text(R.id.tv_cnt));
		assertEquals(2, server.table("benefitRecords").size());

		row(1).findViewById(R.id.iv_remove).performClick();
		// Removal is confirmed through the dialog; the server row goes with it.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		waitFor(() -> rows() == 1);
		assertEquals(1, server.table("benefitRecords").size());
		assertEquals("1条", text(R.id.tv_cnt));
	}

	@Test
	public void transferSubscribeIsRefusedLoggedOutAndForMyOwnTransfer() throws Exception {
		openTransfer(2);
		top(R.id.btn_subscribe).performClick();
		assertAskedToLogIn();
		assertEquals(1, server.table("benefitRecords").size());

		host.onBackPressed();
		settle();
		// Signed in as the user whose transfer this is, the reservation is refused with a toast
		// and nothing is stored.
		logIn("13800000002", "abc456");
		top(R.id.btn_subscribe).performClick();
		settle();
		assertEquals("亲，您无需预约自己的信托哦。", ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.table("benefitRecords").size());
	}

	@Test
	public void aTransfersProductInfoOpensTheProductSignedOutWhichSharesAndClosesBackToTheTransfer() throws Exception {
		openTransfer(2);
		top(R.id.btn_product_info).performClick();
		waitFor(() -> top(R.id.btn_reserve) != null);
		// The product loads with nothing on screen to tell of it: real time passes for it.
		pause();
		top(R.id.btn_share).performClick();
		assertTrue(ShadowLog.getLogsForTag("OnekeyShare").get(0).msg.contains("text=安鑫2号集合信托"));
		top(R.id.goback).performClick();
		settle();
		assertEquals("安鑫2号集合信托", text(R.id.tv_product_name));
		assertEquals("1条", text(R.id.tv_cnt));
	}

	@Test
	public void aTransferWhoseDetailDidNotLoadReservesNoOtherOne() throws Exception {
		logIn("13800000001", "abc123");
		openTransfer(2);
		top(R.id.goback).performClick();
		// Real time passes so the detail of transfer 2 has fully finished before the list is used
		// again.
		pause();
		waitFor(() -> rows() == 10);
		// Transfer 6 is withdrawn while the list still shows it: its detail doesn't load.
		server.table("benefits").removeIf(b -> b.optLong("id") == 6);
		list().performItemClick(null, 5, 0);
		pause();
		top(R.id.btn_subscribe).performClick();
		pause();
		// The refused detail must not reserve transfer 2, which was shown before: still only the
		// one stored record.
		assertEquals(1, server.table("benefitRecords").size());
	}

	@Test
	public void buybackListPagesOnScrollAndOpensABuyback() throws Exception {
		openList(R.id.ibtn_xintuoshourang);
		// Selecting the last row loads the next page, 10 to 12.
		list().setSelection(rows() - 1);
		waitFor(() -> rows() == 12);

		row(11).performClick();
		waitFor(() -> top(R.id.tv_percent) != null && text(R.id.tv_percent).length() > 0);
		assertEquals("收益需求:8.0%", text(R.id.tv_profit));
		assertEquals("投资期限:12月", text(R.id.tv_deadline));
		assertEquals("姓名:李**", text(R.id.tv_customer_name));
		assertEquals("8.6%", text(R.id.tv_percent));

		host.onBackPressed();
		settle();
		logIn("13800000001", "abc123");
		top(R.id.tv_release).performClick();
		assertReleaseTab(2);
	}

	@Test
	public void buybackSubscribeOffersATransferPickedFromMineAndCancels() throws Exception {
		logIn("13800000001", "abc123");
		openBuyback(2);
		assertEquals(View.GONE, top(R.id.tv_records).getVisibility());

		top(R.id.btn_subscribe).performClick();
		// The picker lists six transfers; row 0 is transfer 1, as the stored benefitId shows.
		waitFor(() -> rows() == 6);
		row(0).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		waitFor(() -> top(R.id.tv_records) != null && rows() == 1);
		// The page loads on show and after the reservation: the row is listed once.
		pause();
		assertEquals(1, rows());
		JSONObject booking = server.table("buybackRecords").get(0);
		assertEquals(2, booking.getLong("buybackId"));
		assertEquals(1, booking.getLong("benefitId"));
		assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
		assertEquals("1条", text(R.id.tv_records));
		assertEquals("150万", text(row(0), R.id.tv_money));

		row(0).findViewById(R.id.iv_remove).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		waitFor(() -> rows() == 0);
		assertTrue(server.table("buybackRecords").isEmpty());
		assertEquals("0条", text(R.id.tv_records));
	}

	@Test
	public void aBookingWithoutItsTransferIsStillListed() throws Exception {
		// Booking on transfer 9: the row is still listed, and the name shows as "***".
		storeBooking(9);
		openBuyback(2);
		waitFor(() -> rows() == 1);
		assertEquals("***", text(row(0), R.id.tv_customer_name));
	}

	@Test
	public void aLoadThatAReloadReplacedEndsFirstAndTheBookingIsListedOnce() throws Exception {
		storeBooking(1);
		openBuyback(2);
		waitFor(() -> rows() == 1);
		List<AnimatedPage> pages = ReflectionHelpers.getField(host, "pages");
		BuybackDetailPage page = (BuybackDetailPage) pages.get(pages.size() - 1);
		ShadowLooper looper = shadowOf(Looper.getMainLooper());

		// The load on show ends and waits for the main thread ...
		synchronized (server) {
			// The page is reset and the looper drained while this test holds the server's monitor.
			page.reset();
			looper.idle();
		}
		// Sleeps until the main looper has a task again, that is, until the first load's answer is
		// waiting to be delivered.
		while (looper.isIdle()) {
			Thread.sleep(10);
		}
		// ... while the reload after a reservation replaces it and is still at the server.
		synchronized (server) {
			page.reset();
			// The second reset is in flight before that stale answer is delivered. The indicator
			// still loading shows that the stale answer did not end the newer load.
			looper.runOneTask();
			assertTrue(page.loadingIndicator.isLoading());
			settle();
		}
		waitFor(() -> rows() == 1);
		// After real time, the booking must still appear once, not once per load.
		pause();
		assertEquals(1, rows());
	}

	@Test
	public void onlyAReviewedTransferOfMineCanBeOffered() throws Exception {
		logIn("13800000001", "abc123");
		openBuyback(2);
		top(R.id.btn_subscribe).performClick();
		waitFor(() -> rows() == 6);
		// Row 5 is a transfer that has not been reviewed; it opens a dialog instead of a
		// reservation.
		row(5).performClick();
		assertEquals("您的产品还未上架，如急需转让，请直接联系客服",
				text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.tv_content));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		settle();
		// After the dialog the picker is still shown with its 6 rows, and nothing is stored.
		assertEquals(6, rows());
		assertTrue(server.table("buybackRecords").isEmpty());

		top(R.id.btn_release).performClick();
		assertReleaseTab(1);
	}

	@Test
	public void buybackSubscribeIsRefusedLoggedOut() throws Exception {
		openBuyback(2);
		top(R.id.btn_subscribe).performClick();
		assertAskedToLogIn();
		assertTrue(server.table("buybackRecords").isEmpty());
	}
}
