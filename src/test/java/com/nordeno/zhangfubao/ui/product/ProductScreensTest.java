package com.nordeno.zhangfubao.ui.product;

import static com.nordeno.zhangfubao.AppDriver.layoutListeners;
import static com.nordeno.zhangfubao.AppDriver.pause;
import static com.nordeno.zhangfubao.AppDriver.settle;
import static com.nordeno.zhangfubao.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nordeno.zhangfubao.Launch;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.activity.MainActivity;
import com.nordeno.zhangfubao.api.Constants;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.model.Banner;
import com.nordeno.zhangfubao.model.Product;
import com.nordeno.zhangfubao.task.ReloginTask;
import com.nordeno.zhangfubao.ui.widget.ChooseDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.WealthServer;

/** The product screens driven from the app's start, on the stand-in server's data. */
@RunWith(RobolectricTestRunner.class)
public class ProductScreensTest {

	private WealthServer server;
	private MainActivity host;

	@Before
	public void start() throws Exception {
		// The server is started before the launch, so the requests the launch makes reach it.
		server = WealthServer.start();
		// A guest has no session cookie: the one a test before kept is forgotten.
		Constants.cookie = "";
		host = Launch.mainActivity();
	}

	@After
	public void stop() {
		server.stop();
		// Both fields are static and outlive the activity, so a test that logged in would
		// otherwise leave the next one signed in.
		Globals.loggedIn = false;
		Constants.cookie = "";
	}

	/** The page on top of the full-screen container. */
	private View top() {
		// When no page is open the index is -1, and getChildAt returns null rather than throwing;
		// tests use top() == null to mean "every page is closed".
		ViewGroup pages = (ViewGroup) host.findViewById(R.id.main_fullscreen);
		return pages.getChildAt(pages.getChildCount() - 1);
	}

	/** The rows of a page's list (without its header and footer views). */
	private static ListAdapter rows(View page) {
		// This cast holds only while the list has a header or footer view, which makes ListView
		// wrap its adapter in a HeaderViewListAdapter. Positions here skip those views.
		return ((HeaderViewListAdapter) ((ListView) page.findViewById(R.id.listView)).getAdapter()).getWrappedAdapter();
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/** Taps a row as the user does: the adapter's row view handles the click. */
	private static void tapRow(View page, int position) {
		ListView list = (ListView) page.findViewById(R.id.listView);
		// Passing a null convertView builds a fresh row, and the click goes to that row's own
		// listener, not to the list's OnItemClickListener.
		rows(page).getView(position, null, list).performClick();
	}

	/** Scrolls the list as a finger does, down to its last row. */
	private static void scrollToEnd(ListView list) {
		// getCount includes header and footer views and grows if a scroll loads another page, so
		// the loop also runs through a newly loaded page.
		while (list.getLastVisiblePosition() < list.getCount() - 1) {
			list.scrollListBy(list.getHeight() / 2);
			// Without running the main looper the list never lays out again,
			// getLastVisiblePosition stays put and the loop would not end.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The ChooseDialog on screen, once it shows. */
	private static Dialog choice() throws InterruptedException {
		// The latest dialog can be an earlier one that has already closed, so both its type and
		// isShowing are checked.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChooseDialog && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	/** Taps an entry of the list popup on screen. */
	private void pickInPopup(int index) {
		PopupWindow popup = shadowOf(host.getApplication()).getLatestPopupWindow();
		AbsListView list = (AbsListView) popup.getContentView().findViewById(R.id.gvgroup);
		list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
	}

	/** Chooses an entry of the ChooseDialog. */
	private static void choose(int index) throws InterruptedException {
		Dialog dialog = choice();
		ListView list = (ListView) dialog.findViewById(R.id.list);
		list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
	}

	private void logIn() throws InterruptedException {
		// The task completes asynchronously; Globals.loggedIn is the only sign that it has
		// finished.
		new ReloginTask("13800000001", "abc123").execute();
		waitFor(() -> Globals.loggedIn);
	}

	/** The reservations the stand-in keeps under the name used in these tests. */
	private List<JSONObject> subscriptions() {
		// Only rows under this name are counted, so reservations kept under other names don't
		// change the counts.
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject order : server.table("subscribes"))
			if ("王五".equals(order.optString("name")))
				found.add(order);
		return found;
	}

	@Test
	public void productsTabListsTheProductsAndLoadsTheNextPageOnScroll() throws Exception {
		host.findViewById(R.id.product_btn).performClick();
		View tab = ((ViewGroup) host.findViewById(R.id.main)).getChildAt(0);
		waitFor(() -> rows(tab).getCount() == 10);
		assertEquals("稳盈1号集合信托", ((Product) rows(tab).getItem(0)).title);

		ListView list = (ListView) tab.findViewById(R.id.listView);
		scrollToEnd(list);
		// The first page holds 10 rows. Scrolling to its end loads the next page, which adds the
		// remaining 4.
		waitFor(() -> rows(tab).getCount() == 14);

		// Back at the top, as a pull needs, the list is pulled to refresh.
		server.table("products").remove(0);
		list.setSelection(0);
		// Lets the selection lay out before the pull starts.
		settle();
		ZfbHomeFragmentTest.pullToRefresh(tab.findViewById(R.id.swiperefreshlayout));
		waitFor(() -> rows(tab).getCount() == 10 && "安鑫2号集合信托".equals(((Product) rows(tab).getItem(0)).title));
	}

	@Test
	public void productsTabFiltersByTheCategoryAndTypePopups() throws Exception {
		waitFor(() -> !AppData.records.isEmpty());
		host.findViewById(R.id.product_btn).performClick();
		View tab = ((ViewGroup) host.findViewById(R.id.main)).getChildAt(0);
		waitFor(() -> rows(tab).getCount() == 10);
		assertEquals("全部产品", text(tab, R.id.btn_prod_category));

		tab.findViewById(R.id.btn_prod_category).performClick();
		pickInPopup(2);
		assertEquals("基金", text(tab, R.id.btn_prod_category));
		// Category index 2 narrows the 10 rows to 3.
		waitFor(() -> rows(tab).getCount() == 3);

		tab.findViewById(R.id.btn_prod_type).performClick();
		pickInPopup(1);
		assertEquals("股票型", text(tab, R.id.btn_prod_type));
		// The type filter applies within the chosen category (3 rows to 2), so the two filters
		// combine.
		waitFor(() -> rows(tab).getCount() == 2);
		assertEquals("成长股票基金", ((Product) rows(tab).getItem(0)).title);
		assertEquals("红利精选基金", ((Product) rows(tab).getItem(1)).title);
	}

	@Test
	public void fotListFromTheMarketShowsTheFotProducts() throws Exception {
		waitFor(() -> !AppData.channels.isEmpty());
		host.findViewById(R.id.ibtn_second_hand).performClick();
		waitFor(() -> top() != null && top().findViewById(R.id.ll_more_fot) != null);
		top().findViewById(R.id.ll_more_fot).performClick();
		// ll_more_fot being gone shows that the FOT list, not the market, is now on top.
		waitFor(() -> top().findViewById(R.id.ll_more_fot) == null && rows(top()).getCount() == 3);
		assertEquals("FOT稳进1号", ((Product) rows(top()).getItem(0)).title);
	}

	@Test
	public void searchFindsProductsByWordAndByTheProfitCondition() throws Exception {
		host.findViewById(R.id.product_btn).performClick();
		View tab = ((ViewGroup) host.findViewById(R.id.main)).getChildAt(0);
		tab.findViewById(R.id.iv_search).performClick();
		waitFor(() -> top() != null && top().findViewById(R.id.et_search_keyword) != null);
		View search = top();

		search.findViewById(R.id.tv_search_product).performClick();
		// With no keyword and no condition, the search asks for a condition and loads nothing.
		assertEquals("请输入搜索条件", ShadowToast.getTextOfLatestToast());

		search("FOT", 3);

		search.findViewById(R.id.tv_profit).performClick();
		choose(2);
		assertEquals("10%以上", text(search, R.id.tv_profit));
		// An empty keyword is accepted once a profit condition is set.
		search("", 2);
		assertEquals("恒富3号集合信托", ((Product) rows(search).getItem(0)).title);
		assertEquals("FOT优选2号", ((Product) rows(search).getItem(1)).title);
	}

	@Test
	public void searchAndThePickerOpenedAgainForgetTheLastConditions() throws Exception {
		host.findViewById(R.id.product_btn).performClick();
		View tab = ((ViewGroup) host.findViewById(R.id.main)).getChildAt(0);
		// The second pass opens a new search page. search("FOT", 3) would fail there if the
		// subscribe condition from the first pass were still applied.
		for (int i = 0; i < 2; i++) {
			tab.findViewById(R.id.iv_search).performClick();
			waitFor(() -> top() != null && top().findViewById(R.id.et_search_keyword) != null);
			View search = search("FOT", 3);
			search.findViewById(R.id.tv_subscribe).performClick();
			choose(0);
			search("", 2);
			search.findViewById(R.id.goback).performClick();
			// The page counts as closed only once it is detached from the container.
			waitFor(() -> search.getParent() == null);
		}
		// The picker opened from the reservation form must also start without those conditions:
		// the word alone must find exactly one row.
		openReservationWithPickedProduct("稳盈");
	}

	/** Opens the reservation page as the reservations list does, and picks the product in the search. */
	private View openReservationWithPickedProduct(String word) throws Exception {
		// A null product opens the form with no product chosen.
		host.subscribeProduct(null);
		waitFor(() -> top().findViewById(R.id.et_money_cnt) != null);
		View form = top();
		form.findViewById(R.id.tv_product_name).performClick();
		waitFor(() -> top().findViewById(R.id.et_search_keyword) != null);
		tapRow(search(word, 1), 0);
		// The picker closes itself after handing the product back, which puts the form on top
		// again.
		waitFor(() -> top() == form);
		return form;
	}

	/** Searches the word on the search page on top and waits for that many rows. */
	private View search(String word, int count) throws Exception {
		// The page is captured before the search so rows() keeps reading this page even if another
		// one opens over it.
		View page = top();
		((TextView) page.findViewById(R.id.et_search_keyword)).setText(word);
		page.findViewById(R.id.tv_search_product).performClick();
		waitFor(() -> rows(page).getCount() == count);
		return page;
	}

	@Test
	public void pickerHandsTheProductOnlyToThePageThatAsked() throws Exception {
		List<Object> picked = new ArrayList<>();
		host.startForResult(picked::add, 10);
		waitFor(() -> top().findViewById(R.id.et_search_keyword) != null);
		View picker = search("FOT", 3);
		tapRow(picker, 0);
		// A FOT product is refused with a toast, and the callback is not called.
		assertEquals("只能发布信托或资管产品", ShadowToast.getTextOfLatestToast());
		assertTrue(picked.isEmpty());

		search("稳盈", 1);
		tapRow(picker, 0);
		assertEquals("稳盈1号集合信托", ((Product) picked.get(0)).title);
		// A product the picker accepts closes the picker.
		waitFor(() -> picker.getParent() == null);

		host.openProductSearch();
		waitFor(() -> top() != null && top().findViewById(R.id.et_search_keyword) != null);
		// This search was opened without a requester, so a pick must not reach the callback
		// registered earlier; the size stays 1.
		tapRow(search("稳盈", 1), 0);
		assertEquals(1, picked.size());
	}

	/** Taps the first product of the products tab: its detail page. */
	private View openFirstProduct() throws Exception {
		return openProductRow(0);
	}

	/** Taps the product in that row of the products tab: its detail page. */
	private View openProductRow(int row) throws Exception {
		host.findViewById(R.id.product_btn).performClick();
		View tab = ((ViewGroup) host.findViewById(R.id.main)).getChildAt(0);
		// The tab's first page must be loaded before a row can be tapped.
		waitFor(() -> rows(tab).getCount() == 10);
		tapRow(tab, row);
		// btn_reserve is how the detail page is recognised.
		waitFor(() -> top() != null && top().findViewById(R.id.btn_reserve) != null);
		return top();
	}

	@Test
	public void productDetailShowsTheProductPageAndFollowsIt() throws Exception {
		logIn();
		View detail = openFirstProduct();
		WebView page = (WebView) detail.findViewById(R.id.webview);
		waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
		assertEquals("http://www.finance-portal.example/wealth/product/share?pId=1", shadowOf(page).getLastLoadedUrl());
		detail.findViewById(R.id.btn_focus).performClick();
		waitFor(() -> "已关注".equals(text(detail, R.id.btn_focus)));
		// get(0) assumes the follows table starts empty in this test.
		JSONObject follow = server.table("follows").get(0);
		assertEquals(server.user("13800000001").getLong("id"), follow.getLong("userId"));
		assertEquals(1, follow.getLong("productId"));
		detail.findViewById(R.id.btn_share).performClick();

		// opened again, the page asks the stand-in whether I follow it; a finished product can't be reserved
		host.goBack();
		waitFor(() -> detail.getParent() == null);
		host.openProduct(1L);
		// top() != detail requires a new page instance whose follow state comes from the server,
		// not from the closed page.
		waitFor(() -> top() != null && top() != detail && "已关注".equals(text(top(), R.id.btn_focus)));
		assertTrue(top().findViewById(R.id.btn_reserve).isEnabled());
		host.goBack();
		// Every page must be closed before the next product opens, so top() can only be product
		// 5's page.
		waitFor(() -> top() == null);
		host.openProduct(5L);
		waitFor(() -> top() != null && !top().findViewById(R.id.btn_reserve).isEnabled());
	}

	@Test
	public void productOpenedByIdLeavesTheRowOpenedBeforeAsItWas() throws Exception {
		// Row 1 is opened first so that its list item exists before the same product is opened by
		// id.
		openProductRow(1).findViewById(R.id.goback).performClick();
		waitFor(() -> top() == null);
		// the home tab's first banner opens product 1 by its id
		host.findViewById(R.id.zfb_btn).performClick();
		ViewPager banners = (ViewPager) host.findViewById(R.id.viewpager);
		waitFor(() -> banners.getAdapter() != null);
		// Switching without animation lets a single idle lay out the pages.
		banners.setCurrentItem(0, false);
		shadowOf(Looper.getMainLooper()).idle();
		// The pager keeps neighbouring pages as children, so the banner is found by its tag's id,
		// not by its child index.
		for (int i = 0; i < banners.getChildCount(); i++)
			if (((Banner) banners.getChildAt(i).getTag()).id == 1)
				banners.getChildAt(i).performClick();
		waitFor(() -> top() != null && top().findViewById(R.id.btn_reserve) != null);
		// Real time passes so the detail's load can finish; any change it made to the list's row
		// would show by then.
		pause();
		top().findViewById(R.id.goback).performClick();
		waitFor(() -> top() == null);
		host.findViewById(R.id.product_btn).performClick();
		View tab = ((ViewGroup) host.findViewById(R.id.main)).getChildAt(0);
		// No wait here: the tab's rows were loaded before and are only read again.
		assertEquals("安鑫2号集合信托", ((Product) rows(tab).getItem(1)).title);
	}

	@Test
	public void productInfoIsMailedToAValidAddressOnly() throws Exception {
		logIn();
		View detail = openFirstProduct();
		detail.findViewById(R.id.btn_forward_email).performClick();
		Dialog mail = ShadowDialog.getLatestDialog();
		EditText address = (EditText) mail.findViewById(R.id.et_mailname);
		// An empty address and one without "@" are both refused, and the dialog stays open for
		// another try.
		for (String bad : new String[] { "", "wang.mail.example" }) {
			address.setText(bad);
			mail.findViewById(R.id.btn_yes).performClick();
			assertEquals("您输入的邮箱不合法，请重新输入", ShadowToast.getTextOfLatestToast());
			assertTrue(mail.isShowing());
		}
		// The spaces around the address are trimmed before sending, as the stored sendTo shows.
		address.setText(" wang@mail.example ");
		mail.findViewById(R.id.btn_yes).performClick();
		waitFor(() -> "发送邮件成功".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject sent = server.table("prodMails").get(0);
		assertEquals("wang@mail.example", sent.getString("sendTo"));
		assertEquals(1, sent.getLong("prodId"));
	}

	/** Signs in on the sign-in page that a button needing login opened over the product page. */
	private void signInOver(View detail) throws InterruptedException {
		assertEquals("您尚未登录,请先登录", ShadowToast.getTextOfLatestToast());
		waitFor(() -> top().findViewById(R.id.et_phone) != null);
		View signIn = top();
		((TextView) signIn.findViewById(R.id.et_phone)).setText("13800000001");
		((TextView) signIn.findViewById(R.id.et_password)).setText("abc123");
		signIn.findViewById(R.id.btn_sign_in).performClick();
		// The sign-in page closes itself on success, which puts the product page back on top.
		waitFor(() -> Globals.loggedIn && top() == detail);
	}

	@Test
	public void followingNeedsSigningInAndThenShowsThatIFollowTheProductAlready() throws Exception {
		// The follow is stored before the page opens; after sign-in the page must show it from the
		// server. A size of 1 shows that the tap added no second row.
		server.table("follows").add(new JSONObject().put("userId", server.user("13800000001").getLong("id")).put("productId", 1));
		View detail = openFirstProduct();
		detail.findViewById(R.id.btn_focus).performClick();
		signInOver(detail);
		waitFor(() -> "已关注".equals(text(detail, R.id.btn_focus)));
		assertEquals(1, server.table("follows").size());
	}

	@Test
	public void reservingNeedsSigningInAndThenOpensTheFormOnTheProduct() throws Exception {
		View detail = openFirstProduct();
		detail.findViewById(R.id.btn_reserve).performClick();
		signInOver(detail);

		// The first tap only opened the sign-in page, so the form needs a second tap.
		detail.findViewById(R.id.btn_reserve).performClick();
		waitFor(() -> top().findViewById(R.id.et_money_cnt) != null);
		assertEquals("稳盈1号集合信托", text(top(), R.id.tv_product_name));
	}

	@Test
	public void reservationIsStoredAndASecondOneUnderTheSameNameOffersReplaceOrAppend() throws Exception {
		logIn();
		openFirstProduct().findViewById(R.id.btn_reserve).performClick();
		waitFor(() -> top().findViewById(R.id.et_money_cnt) != null);
		View form = top();
		assertEquals("稳盈1号集合信托", text(form, R.id.tv_product_name));
		((TextView) form.findViewById(R.id.et_name)).setText("王五");
		((TextView) form.findViewById(R.id.et_money_cnt)).setText("100");
		form.findViewById(R.id.tv_enter_money_time).performClick();
		// Option index 2 is the payment value stored (asserted below).
		choose(2);
		assertEquals("三天以上", text(form, R.id.tv_enter_money_time));
		form.findViewById(R.id.btn_subscribe).performClick();
		waitFor(() -> subscriptions().size() == 1);
		waitFor(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
		// The server edits this same object in place, so the waits below read its money as it
		// changes.
		JSONObject order = subscriptions().get(0);
		assertEquals(1, order.getLong("productId"));
		assertEquals(100, order.getLong("money"));
		assertEquals(2, order.getInt("payment"));

		// the same product under the same name: the stand-in answers 1307, the user appends
		((TextView) form.findViewById(R.id.et_money_cnt)).setText("50");
		form.findViewById(R.id.btn_subscribe).performClick();
		assertEquals("您已经为王五预约过这个产品", text(choice().getWindow().getDecorView(), R.id.tv_title));
		// Index 1 appends: 100 + 50 = 150, and the payment chosen before is kept.
		choose(1);
		waitFor(() -> order.optLong("money") == 150);
		assertEquals(2, order.getInt("payment"));

		// and then replaces
		((TextView) form.findViewById(R.id.et_money_cnt)).setText("80");
		form.findViewById(R.id.btn_subscribe).performClick();
		// Index 0 replaces: the money becomes 80 and still only one row exists.
		choose(0);
		waitFor(() -> order.optLong("money") == 80);
		assertEquals(1, subscriptions().size());
	}

	@Test
	public void reservationPageKeepsItsOptionsWhenOpenedAgainAndChecksItsFields() throws Exception {
		host.subscribeProduct(null);
		waitFor(() -> top().findViewById(R.id.et_money_cnt) != null);
		View form = top();
		form.findViewById(R.id.btn_subscribe).performClick();
		// Fields are checked in order: the product first, then the name, then the amount.
		assertEquals("请选择预约的产品", ShadowToast.getTextOfLatestToast());
		host.goBack();
		waitFor(() -> form.getParent() == null);

		View again = openReservationWithPickedProduct("稳盈");
		again.findViewById(R.id.btn_subscribe).performClick();
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		((TextView) again.findViewById(R.id.et_name)).setText("王五");
		((TextView) again.findViewById(R.id.et_money_cnt)).setText("0");
		again.findViewById(R.id.btn_subscribe).performClick();
		assertEquals("您输入的预约金额不正确", ShadowToast.getTextOfLatestToast());

		again.findViewById(R.id.tv_enter_money_time).performClick();
		ListView options = (ListView) choice().findViewById(R.id.list);
		// Three options, as on the first opening: opening the page again must not add them a
		// second time.
		assertEquals(3, options.getAdapter().getCount());
		assertTrue(subscriptions().isEmpty());
	}

	@Test
	public void reservingAProductTakenOffMeanwhileSaysSo() throws Exception {
		logIn();
		View form = openReservationWithPickedProduct("稳盈");
		((TextView) form.findViewById(R.id.et_name)).setText("王五");
		((TextView) form.findViewById(R.id.et_money_cnt)).setText("100");
		// The product is removed after it was picked and before the form is sent.
		server.table("products").removeIf(p -> p.optString("title").startsWith("稳盈"));
		form.findViewById(R.id.btn_subscribe).performClick();
		waitFor(() -> "产品已删除".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void reservationPageClosedLeavesNoLayoutListenerOnTheWindow() throws Exception {
		// Counts are compared after the first and the second close, so listeners registered once
		// elsewhere are not counted; equal counts mean each open and close leaves none behind.
		int[] listeners = new int[2];
		for (int i = 0; i < 2; i++) {
			host.subscribeProduct(null);
			waitFor(() -> top().findViewById(R.id.et_money_cnt) != null);
			View form = top();
			host.goBack();
			waitFor(() -> form.getParent() == null);
			listeners[i] = layoutListeners(host);
		}
		assertEquals(listeners[0], listeners[1]);
	}

	@Test
	public void attentionListShowsTheProductsIFollow() throws Exception {
		logIn();
		long me = server.user("13800000001").getLong("id");
		server.table("follows").add(new JSONObject().put("userId", me).put("productId", 3));
		server.table("follows").add(new JSONObject().put("userId", me).put("productId", 12));
		// A follow by another user must not appear in this list.
		server.table("follows").add(new JSONObject().put("userId", me + 1).put("productId", 1));
		host.findViewById(R.id.account_btn).performClick();
		View account = ((ViewGroup) host.findViewById(R.id.main)).getChildAt(0);
		account.findViewById(R.id.vg_attention).performClick();
		waitFor(() -> top() != null && top().findViewById(R.id.listView) != null && rows(top()).getCount() == 2);
		assertEquals("恒富3号集合信托", ((Product) rows(top()).getItem(0)).title);
		assertEquals("FOT稳进1号", ((Product) rows(top()).getItem(1)).title);
	}

	@Test
	public void transactionRecordsListTheProductsSchedule() throws Exception {
		logIn();
		openFirstProduct().findViewById(R.id.btn_transaction_record).performClick();
		waitFor(() -> top().findViewById(R.id.listView) != null && rows(top()).getCount() == 2);
		// Real time passes so a late second load would have appended rows; the count must still be
		// 2.
		pause();
		assertEquals(2, rows(top()).getCount());
		ListView list = (ListView) top().findViewById(R.id.listView);
		assertEquals("打款金额：100万元", text(rows(top()).getView(0, null, list), R.id.tv_money_amount));
	}

	@Test
	public void xintuobaoShowsTheCurrentPlansThePastOnesOnDemandAndOpensAPlan() throws Exception {
		// This test signs in as the second user; the first user's plans are under maintenance, as
		// the test below shows.
		new ReloginTask("13800000002", "abc456").execute();
		waitFor(() -> Globals.loggedIn);
		host.findViewById(R.id.xtb_album).performClick();
		waitFor(() -> top() != null && top().findViewById(R.id.tv_common_problem) != null);
		View plans = top();
		waitFor(() -> plans.findViewById(R.id.xtb_hot_product_con) != null);
		ViewGroup current = (ViewGroup) plans.findViewById(R.id.xtb_hot_product_con);
		waitFor(() -> current.getChildCount() == 2);
		// A late duplicate load would add children; the count must stay at 2.
		pause();
		assertEquals(2, current.getChildCount());
		assertEquals("薪托宝21期", text(current.getChildAt(0), R.id.tv_name));
		assertEquals("新手专享", text(current.getChildAt(0), R.id.tv_bid_name));
		assertEquals("7499元", text(current.getChildAt(0), R.id.tv_avail_amount));
		// The past plans start folded, with no rows.
		assertEquals(0, rows(plans).getCount());

		plans.findViewById(R.id.vg_passed).performClick();
		waitFor(() -> rows(plans).getCount() == 3);
		plans.findViewById(R.id.vg_passed).performClick();
		assertEquals(0, rows(plans).getCount());
		// pulled down, the current plans load again and the past ones stay folded
		server.table("xtbProducts").remove(0);
		ZfbHomeFragmentTest.pullToRefresh(plans.findViewById(R.id.swiperefreshlayout));
		waitFor(() -> current.getChildCount() == 1);
		pause();
		assertEquals(0, rows(plans).getCount());

		plans.findViewById(R.id.tv_common_problem).performClick();
		assertEquals("http://www.finance.example/util/commonQuestion.action",
				shadowOf(host).getNextStartedActivity().getStringExtra("url"));

		current.getChildAt(0).performClick();
		waitFor(() -> top() != plans && top().findViewById(R.id.webview) != null);
		WebView page = (WebView) top().findViewById(R.id.webview);
		waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
		assertEquals("http://www.finance.example/xtb/plan102.html", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void xintuobaoPlansAreClosedToAUserWhoseServiceIsUnderMaintenance() throws Exception {
		logIn();
		host.openXtb();
		waitFor(() -> top() != null && top().findViewById(R.id.tv_common_problem) != null);
		View plans = top();
		waitFor(() -> plans.findViewById(R.id.xtb_hot_product_con) != null);
		ViewGroup current = (ViewGroup) plans.findViewById(R.id.xtb_hot_product_con);
		waitFor(() -> current.getChildCount() == 2);
		// The tap is refused with a toast, and after the pause the plans page is still on top.
		current.getChildAt(0).performClick();
		assertEquals("该业务正在维护,请重新登录后再试", ShadowToast.getTextOfLatestToast());
		pause();
		assertEquals(plans, top());
	}

	@Test
	public void xintuobaoOpenedAgainShowsItsPlansAgain() throws Exception {
		// Each pass opens a new plans page, which must show exactly 2 current plans and 3 past
		// ones, with no rows left over from the page before.
		for (int i = 0; i < 2; i++) {
			host.findViewById(R.id.xtb_album).performClick();
			waitFor(() -> top() != null && top().findViewById(R.id.xtb_hot_product_con) != null
					&& ((ViewGroup) top().findViewById(R.id.xtb_hot_product_con)).getChildCount() == 2);
			View plans = top();
			plans.findViewById(R.id.vg_passed).performClick();
			waitFor(() -> rows(plans).getCount() == 3);
			plans.findViewById(R.id.goback).performClick();
			waitFor(() -> plans.getParent() == null);
		}
	}

	@Test
	public void xintuobaoPulledWhileTheServerFailsCanBePulledAgain() throws Exception {
		host.findViewById(R.id.xtb_album).performClick();
		waitFor(() -> top() != null && top().findViewById(R.id.xtb_hot_product_con) != null);
		View plans = top();
		ViewGroup current = (ViewGroup) plans.findViewById(R.id.xtb_hot_product_con);
		waitFor(() -> current.getChildCount() == 2);
		// a row the stand-in can't read: it answers ret 3, as a failing server does
		server.table("xtbProducts").add(null);
		ZfbHomeFragmentTest.pullToRefresh(plans.findViewById(R.id.swiperefreshlayout));
		waitFor(() -> host.getString(R.string.param_error).equals(ShadowToast.getTextOfLatestToast()));
		// remove(null) resolves to List.remove(Object) and drops the unreadable row; remove(0)
		// below removes by index, so the good reload shows one child.
		server.table("xtbProducts").remove(null);
		server.table("xtbProducts").remove(0);
		ZfbHomeFragmentTest.pullToRefresh(plans.findViewById(R.id.swiperefreshlayout));
		waitFor(() -> current.getChildCount() == 1);
	}
}
