package com.nordeno.zhangfubao.ui.product;

import static com.nordeno.zhangfubao.AppDriver.settle;
import static com.nordeno.zhangfubao.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.Launch;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.activity.MainActivity;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.host.HostActivity;
import com.nordeno.zhangfubao.model.Product;
import com.nordeno.zhangfubao.task.ReloginTask;
import com.nordeno.zhangfubao.util.DateUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Date;

import standin.WealthServer;

/**
 * The transaction center's jobs, from the app's start, signed in on the stand-in as 13800000001:
 * publish a product, a trust transfer and a buyback and add a wealth track, see each in its list, and
 * delete it there through the swipe menu; forms with an empty required field are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionCenterTest {

	private WealthServer server;
	private MainActivity host;
	private HostActivity app;

	@Before
	public void start() throws Exception {
		server = WealthServer.start();
		host = Launch.mainActivity();
		app = AppEnvironment.getProxyContext();
		// This signs in outside the UI. The wait below makes sure it has finished before any test
		// runs.
		new ReloginTask("13800000001", "abc123").execute();
		// Signed in, and the category lists loaded by the home page (notices come last).
		waitFor(() -> Globals.loggedIn && !AppData.notices.isEmpty());
	}

	@After
	public void stop() {
		Globals.loggedIn = false;
		// payMethods is a static cache. It is cleared so the next test loads it from its own
		// server.
		AppData.payMethods.clear();
		server.stop();
	}

	// ---- jobs

	@Test
	public void transactionCenterOpensMyLists() {
		app.showTransactionCenter();
		settle();
		int[] rows = { R.id.vg_my_subscribe, R.id.vg_my_release, R.id.vg_my_convert, R.id.vg_my_buyback };
		// A row of the seed data in each list (the seed has no transfers of this user).
		String[] seen = { "稳盈1号集合信托", "安鑫债券基金", null, "150" };
		for (int i = 0; i < rows.length; i++) {
			click(rows[i]);
			// The value is copied to a local so the lambda captures an effectively final value.
			String text = seen[i];
			ListView list = list();
			waitFor(() -> text == null || scrollTo(list, text) != null);
			app.goBack();
			settle();
		}
		app.goBack();
		settle();
		// The two goBacks leave no page over the main screen.
		assertEquals(0, fullScreen().getChildCount());
	}

	@Test
	public void publishedProductShowsInMyReleasesAndSwipeDeletesIt() {
		app.openRelease(0);
		settle();
		type(R.id.et_prod_name, "鑫源1号集合信托");
		choose(R.id.tv_type, "基金");
		type(R.id.et_scale, "3000");
		type(R.id.et_date, "24");
		type(R.id.et_profit, "8.8");
		// The form is submitted only after tv_moneyto has text. Typing alone does not fill it at
		// once.
		waitFor(() -> !text(R.id.tv_moneyto).isEmpty());
		click(R.id.btn_release);
		waitFor(() -> "发布产品成功".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject stored = stored("productReleases", "name", "鑫源1号集合信托");
		// Choosing 基金 in the picker stores category 4. The track test maps 4 back to 基金.
		assertEquals("4", stored.optString("category"));
		assertEquals("3000", stored.optString("scale"));
		app.goBack();
		settle();

		app.showTransactionCenter();
		settle();
		click(R.id.vg_my_release);
		swipeDelete("鑫源1号集合信托");
		assertNull(stored("productReleases", "name", "鑫源1号集合信托"));
	}

	@Test
	public void transferOfAPickedProductShowsInMyConvertsAndSwipeDeletesIt() throws Exception {
		app.openRelease(1);
		settle();
		assertEquals("发布信托转让", text(R.id.tv_title));
		click(R.id.iv_search);
		// The product picker (SearchProductFragment) hands the tapped product back and closes.
		type(R.id.et_search_keyword, "恒富");
		click(R.id.tv_search_product);
		ListView found = list();
		waitFor(() -> scrollTo(found, "恒富3号集合信托") != null);
		scrollTo(found, "恒富3号集合信托").performClick();
		settle();
		assertEquals("恒富3号集合信托", text(R.id.et_right_prod_name));
		assertEquals("10.1", text(R.id.et_right_profit));
		assertEquals("2014-12-03", text(R.id.tv_right_create_time));
		assertEquals("信托", text(R.id.tv_right_type_moneyto));
		type(R.id.et_right_scale, "100");
		waitFor(() -> !text(R.id.tv_right_payment_method).isEmpty());
		choose(R.id.tv_right_payment_method, "到期还本付息");
		click(R.id.btn_release);
		// The stored row is polled for because the request completes after settle. It is then read
		// again for the asserts.
		waitFor(() -> stored("benefits", "name", "恒富3号集合信托") != null);
		JSONObject stored = stored("benefits", "name", "恒富3号集合信托");
		assertEquals("3", stored.optString("productId"));
		assertEquals("3", stored.optString("categoryId"));
		// 到期还本付息 is stored as payType 2, the same as in the track form.
		assertEquals("2", stored.optString("payType"));
		// The signed-in user's phone is filled in by the page, not typed.
		assertEquals("13800000001", stored.optString("phone"));
		confirmAndLeave();

		app.showTransactionCenter();
		settle();
		click(R.id.vg_my_convert);
		swipeDelete("恒富3号集合信托");
		assertNull(stored("benefits", "name", "恒富3号集合信托"));
	}

	@Test
	public void buybackShowsInMyBuybacksAndSwipeDeletesIt() {
		app.openRelease(2);
		settle();
		assertEquals("发布受让信托", text(R.id.tv_title));
		type(R.id.et_money_buyback, "260");
		type(R.id.et_timelimit_buyback, "18");
		type(R.id.et_profit_buyback, "9.5");
		waitFor(() -> !text(R.id.tv_investment_buyback).isEmpty());
		click(R.id.btn_release);
		waitFor(() -> stored("buybacks", "money", "260") != null);
		JSONObject stored = stored("buybacks", "money", "260");
		// The page fills in the username. The refused-form test clears it.
		assertEquals("张三", stored.optString("userName"));
		assertEquals("18", stored.optString("deadline"));
		confirmAndLeave();

		app.showTransactionCenter();
		settle();
		click(R.id.vg_my_buyback);
		swipeDelete("260");
		assertNull(stored("buybacks", "money", "260"));
	}

	@Test
	public void trackOfAPickedProductShowsInMyTracksAndSwipeDeletesIt() throws Exception {
		app.showMyTracks();
		settle();
		waitFor(() -> row(list(), "安鑫债券基金") != null);
		click(R.id.tv_add);
		Product picked = new Product();
		picked.fromJson(new JSONObject().put("id", 2).put("title", "安鑫2号集合信托").put("category", 4)
				.put("deadline", "12").put("profit", "8.0"));
		// The product is handed straight to the callback held in MainActivity's addTrack field
		// instead of being picked on screen. Renaming that field makes this fail at run time.
		new TrackDetailFillCallback(ReflectionHelpers.getField(host, "addTrack")).accept(picked);
		assertEquals("基金", text(R.id.tv_type));
		click(R.id.tv_buy_time);
		((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals(DateUtils.dateFormat.format(new Date()), text(R.id.tv_buy_time));
		type(R.id.et_amount, "50");
		choose(R.id.tv_patyType, "到期还本付息");
		click(R.id.btn_release);
		waitFor(() -> "理财轨迹保存成功".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject stored = stored("tracks", "name", "安鑫2号集合信托");
		assertEquals("4", stored.optString("category"));
		assertEquals("12", stored.optString("lockArea"));
		assertEquals("2", stored.optString("payType"));
		// Saved, the page closes: my tracks, shown again, list the new one.
		swipeDelete("安鑫2号集合信托");
		assertNull(stored("tracks", "name", "安鑫2号集合信托"));
	}

	@Test
	public void reservationDeletedBySwipeLeavesMyReservations() {
		app.showTransactionCenter();
		settle();
		click(R.id.vg_my_subscribe);
		swipeDelete("安鑫2号集合信托");
		assertNull(stored("subscribes", "id", "2"));
		// Only the swiped reservation goes.
		assertNotNull(stored("subscribes", "id", "1"));
	}

	@Test
	public void twoReleasesDeletedOneRightAfterTheOtherBothLeaveMyReleases() {
		app.showTransactionCenter();
		settle();
		click(R.id.vg_my_release);
		ListView list = list();
		waitFor(() -> row(list, "稳盈1号集合信托") != null && row(list, "安鑫债券基金") != null);
		// The second delete is sent without waiting for the first to finish, and both must land.
		tapDelete(list, "稳盈1号集合信托");
		tapDelete(list, "安鑫债券基金");
		// No release of user 1 remains.
		waitFor(() -> stored("productReleases", "userId", "1") == null);
		waitFor(() -> row(list, "稳盈1号集合信托") == null && row(list, "安鑫债券基金") == null);
	}

	// ---- forms refused

	@Test
	public void formsWithAnEmptyRequiredFieldAreRefused() {
		// Table sizes are taken first so the end can check that no refused form added a row.
		int releases = server.table("productReleases").size();
		int buybacks = server.table("buybacks").size();
		int tracks = server.table("tracks").size();
		app.openRelease(0);
		settle();
		type(R.id.et_scale, "3000");
		type(R.id.et_date, "24");
		waitFor(() -> !text(R.id.tv_moneyto).isEmpty());
		click(R.id.btn_release);
		assertEquals("请输入正确的产品参数", ShadowToast.getTextOfLatestToast());
		app.goBack();
		settle();

		app.openRelease(2);
		settle();
		type(R.id.et_money_buyback, "260");
		type(R.id.et_timelimit_buyback, "18");
		type(R.id.et_profit_buyback, "9.5");
		// This clears the prefilled username.
		type(R.id.et_username_buyback, "");
		waitFor(() -> !text(R.id.tv_investment_buyback).isEmpty());
		click(R.id.btn_release);
		assertEquals("请填写用户名", ShadowToast.getTextOfLatestToast());
		app.goBack();
		settle();

		app.showMyTracks();
		settle();
		click(R.id.tv_add);
		type(R.id.et_prod_name, "自填产品");
		click(R.id.btn_release);
		assertEquals("请选择认购时间", ShadowToast.getTextOfLatestToast());
		// This lets any request that was sent arrive before the counts are compared.
		settle();
		assertEquals(releases, server.table("productReleases").size());
		assertEquals(buybacks, server.table("buybacks").size());
		assertEquals(tracks, server.table("tracks").size());
	}

	@Test
	public void productWithAScaleBeyondAWholeNumberOrAProfitThatIsNoNumberIsRefused() {
		app.openRelease(0);
		settle();
		type(R.id.et_prod_name, "鑫源1号集合信托");
		// 3,000,000,000 exceeds Integer.MAX_VALUE (2,147,483,647).
		type(R.id.et_scale, "3000000000");
		type(R.id.et_date, "24");
		waitFor(() -> !text(R.id.tv_moneyto).isEmpty());
		click(R.id.btn_release);
		assertEquals("输入的产品规模不正确,请重新输入", ShadowToast.getTextOfLatestToast());
		type(R.id.et_scale, "3000");
		// "." holds no digit and does not parse as a number.
		type(R.id.et_profit, ".");
		click(R.id.btn_release);
		assertEquals("请输入正确的收益值", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void transferWithAnAmountBeyondAWholeNumberIsRefused() {
		app.openRelease(1);
		settle();
		type(R.id.et_right_prod_name, "恒富3号集合信托");
		type(R.id.et_right_date, "12");
		// 10,000,000,000 is also past Integer.MAX_VALUE.
		type(R.id.et_right_scale, "10000000000");
		waitFor(() -> !text(R.id.tv_right_payment_method).isEmpty());
		click(R.id.btn_release);
		assertEquals("输入的认购金额不正确,请重新输入", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void buybackWithAnAmountBeyondAWholeNumberOrAProfitThatIsNoNumberIsRefused() {
		app.openRelease(2);
		settle();
		// 26,000,000,000 is past Integer.MAX_VALUE as well.
		type(R.id.et_money_buyback, "26000000000");
		type(R.id.et_timelimit_buyback, "18");
		waitFor(() -> !text(R.id.tv_investment_buyback).isEmpty());
		click(R.id.btn_release);
		assertEquals("输入的投资金额不正确,请重新输入", ShadowToast.getTextOfLatestToast());
		type(R.id.et_money_buyback, "260");
		type(R.id.et_profit_buyback, ".");
		click(R.id.btn_release);
		assertEquals("请填写正确的受益值", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void trackWithAProfitThatIsNoNumberIsRefused() {
		app.showMyTracks();
		settle();
		click(R.id.tv_add);
		type(R.id.et_prod_name, "自填产品");
		click(R.id.tv_buy_time);
		((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		type(R.id.et_amount, "50");
		type(R.id.et_date, "12");
		type(R.id.et_profit, ".");
		click(R.id.btn_release);
		assertEquals("请填写正确的预期收益", ShadowToast.getTextOfLatestToast());
	}

	// ---- helpers

	private ViewGroup fullScreen() {
		return (ViewGroup) host.findViewById(R.id.main_fullscreen);
	}

	/** The page on top. */
	private View top() {
		return fullScreen().getChildAt(fullScreen().getChildCount() - 1);
	}

	private ListView list() {
		return (ListView) top().findViewById(R.id.listView);
	}

	private String text(int id) {
		return ((TextView) top().findViewById(id)).getText().toString();
	}

	private void type(int id, String text) {
		((TextView) top().findViewById(id)).setText(text);
	}

	private void click(int id) {
		top().findViewById(id).performClick();
		settle();
	}

	/** Opens the picker behind the view and chooses the item shown as text. */
	private void choose(int id, String item) {
		click(id);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView choices = (ListView) dialog.findViewById(R.id.list);
		for (int i = 0; i < choices.getCount(); i++) {
			if (item.equals(String.valueOf(choices.getItemAtPosition(i)))) {
				// Child i stands for position i only while the list starts at position 0. A
				// scrolled picker would click the wrong view.
				choices.performItemClick(choices.getChildAt(i), i, i);
				assertFalse(dialog.isShowing());
				assertEquals(item, text(id));
				return;
			}
		}
		throw new AssertionError("no choice " + item);
	}

	/** Confirms the "submitted" dialog, which leaves the release page. */
	private void confirmAndLeave() {
		// The latest dialog may not yet be the submitted one, so the wait holds until a dialog
		// with a yes button shows.
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确定", ((TextView) dialog.findViewById(R.id.btn_yes)).getText().toString());
		dialog.findViewById(R.id.btn_yes).performClick();
		settle();
		// Leaving pops every page.
		assertEquals(0, fullScreen().getChildCount());
	}

	/** The row of the list showing the text, as the list lays it out, or null. */
	private static View row(ListView list, String text) {
		// Only laid-out children are searched, so rows off screen are not found. scrollTo brings
		// them in.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (shows(list.getChildAt(i), text)) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	private static boolean shows(View view, String text) {
		if (view instanceof TextView) {
			// This is a substring match, so the text also finds longer labels that contain it.
			return ((TextView) view).getText().toString().contains(text);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shows(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Scrolls the list down to the row showing the text; null when no row shows it. */
	private static View scrollTo(ListView list, String text) {
		// Positions are selected one by one until the row is laid out or the list ends. Each step
		// settles so the layout follows.
		for (int i = 0; row(list, text) == null && i < list.getCount(); i++) {
			list.setSelection(i);
			settle();
		}
		return row(list, text);
	}

	/** Waits for the row, swipes it open to the left and taps its delete button; the row leaves the list. */
	private void swipeDelete(String text) {
		ListView list = list();
		waitFor(() -> scrollTo(list, text) != null);
		tapDelete(list, text);
		waitFor(() -> scrollTo(list, text) == null);
	}

	/** Swipes the row showing the text open to the left and taps its delete button. */
	private static void tapDelete(ListView list, String text) {
		View row = row(list, text);
		// The touch starts at 80% of the row's width, at mid-height, in list coordinates (getTop
		// is relative to the list).
		float x = row.getWidth() * 0.8f;
		float y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Five 60px moves 10ms apart, then the up event 300px left at 60ms, make a fast left
		// swipe.
		for (int step = 1; step <= 5; step++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x - step * 60, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x - 300, y, 0));
		// The row's first child is its swipe menu, and the menu's first child is the delete
		// button.
		ViewGroup menu = (ViewGroup) ((ViewGroup) row).getChildAt(0);
		assertEquals(View.VISIBLE, menu.getVisibility());
		menu.getChildAt(0).performClick();
	}

	/** The stand-in's row of the table whose field has the value, or null. */
	private JSONObject stored(String table, String field, String value) {
		for (JSONObject row : server.table(table)) {
			// optString compares as strings, so numeric fields are matched as "1" or "2".
			if (row.optString(field).equals(value)) {
				return row;
			}
		}
		return null;
	}
}
