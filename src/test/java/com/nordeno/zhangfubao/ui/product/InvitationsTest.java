package com.nordeno.zhangfubao.ui.product;

import static com.nordeno.zhangfubao.AppDriver.layoutListeners;
import static com.nordeno.zhangfubao.AppDriver.pause;
import static com.nordeno.zhangfubao.AppDriver.settle;
import static com.nordeno.zhangfubao.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nordeno.zhangfubao.Device;
import com.nordeno.zhangfubao.Launch;
import com.nordeno.zhangfubao.PhoneContacts;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.activity.MainActivity;
import com.nordeno.zhangfubao.activity.ShowWebImageActivity;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.task.ReloginTask;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.WealthServer;

/**
 * Invitations and rewards from the app's start, signed in on the stand-in as 13800000001: my
 * invitations by tab, inviting the phone's contacts (sorted by pinyin, with the letter bar and the
 * filter) one by one or all at once, the invite-and-earn page with its shares, and the points page.
 */
@RunWith(RobolectricTestRunner.class)
public class InvitationsTest {

	private WealthServer server;
	private MainActivity host;

	@Before
	public void start() throws Exception {
		server = WealthServer.start();
		PhoneContacts.install();
		host = Launch.mainActivity();
		new ReloginTask("13800000001", "abc123").execute();
		waitFor(() -> Globals.loggedIn);
	}

	@After
	public void stop() {
		// Sign-in and the rewards are static and outlive the test. Resetting them lets the next
		// test start signed out with nothing loaded.
		Globals.loggedIn = false;
		AppData.returnProfit = null;
		server.stop();
	}

	// ---- jobs

	@Test
	public void myInvitationsShowTheRegisteredAndTheNotRegisteredTab() {
		fromAccountTab(R.id.vg_recomment);
		waitFor(() -> names().size() == 1);
		assertEquals(Arrays.asList("李四"), names());
		assertEquals("已注册", rowText(0, R.id.tv_state));
		// The registered tab is the one selected when the page opens.
		assertTrue(on(R.id.btn_registered).isSelected());

		tap(R.id.vg_no_register);
		assertTrue(on(R.id.btn_no_register).isSelected());
		// 11 not registered: the first page holds 10, scrolling to the end loads the rest.
		waitFor(() -> names().size() == 10);
		// Selecting the last of the first 10 rows scrolls to the end, which makes the list fetch
		// the next page.
		list().setSelection(9);
		waitFor(() -> names().size() == 11);
		assertEquals("王五", names().get(0));
		assertEquals("13900000001", rowText(0, R.id.tv_phone));
		assertEquals("未注册", rowText(10, R.id.tv_state));

		tap(R.id.vg_registered);
		waitFor(() -> names().equals(Arrays.asList("李四")));
	}

	@Test
	public void contactsSortByPinyinAndInviteAllStoresEveryOne() {
		PhoneContacts.add("Zoe", "13912345678");
		PhoneContacts.add("李明", "13787654321");
		openContacts();
		// Counted once the contacts page is open, to compare after that page has closed.
		int listeners = layoutListeners(host);
		assertEquals(Arrays.asList("李明", "Zoe"), names());
		assertEquals("L", rowText(0, R.id.tv_letter));
		assertEquals("Z", rowText(1, R.id.tv_letter));

		tap(R.id.tv_invite_all);
		waitFor(() -> "一键邀请成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("13787654321", invitation("李明").optString("phone"));
		assertEquals("13912345678", invitation("Zoe").optString("phone"));
		// Stored under the signed-in user, whose id the invite page's address also gives as 1.
		assertEquals(1, invitation("Zoe").optLong("userId"));

		// Back on my invitations, which reload; the contacts open again with each contact once.
		tap(R.id.goback);
		waitFor(() -> names().equals(Arrays.asList("李四")));
		tap(R.id.vg_no_register);
		waitFor(() -> names().size() == 10);
		list().setSelection(9);
		// The 11 not registered from before, plus the two contacts just invited all: 13.
		waitFor(() -> names().size() == 13);
		tap(R.id.tv_invite);
		waitFor(() -> names().size() == 2);
		// The closed page's layout listener left the window with it.
		assertEquals(listeners, layoutListeners(host));
	}

	@Test
	public void invitingOneContactStoresItAndTextsTheInvitation() {
		// The spaces must be stripped: the stored phone and the SMS address both read 13912345678.
		PhoneContacts.add("Zoe", "139 1234 5678");
		PhoneContacts.add("Office", "021-5555");
		openContacts();
		row("Zoe").findViewById(R.id.btn_invite).performClick();
		// The SMS opens once the app has the server's answer.
		waitFor(() -> shadowOf(Device.app()).peekNextStartedActivity() != null);
		assertEquals("13912345678", invitation("Zoe").optString("phone"));
		Intent sms = shadowOf(Device.app()).getNextStartedActivity();
		assertEquals("smsto:13912345678", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").contains("http://www.app-download.example/mobile/download.jsp"));

		// A number that is no mobile is refused before any call.
		row("Office").findViewById(R.id.btn_invite).performClick();
		settle();
		assertEquals("您邀请的好友手机号格式不正确", ShadowToast.getTextOfLatestToast());
		assertNull(invitation("Office"));
	}

	@Test
	public void invitingAllOfNoContactsIsRefused() {
		fromAccountTab(R.id.vg_recomment);
		tap(R.id.tv_invite);
		waitFor(() -> on(R.id.emptyDesc).getVisibility() == View.VISIBLE);
		tap(R.id.tv_invite_all);
		assertEquals("您的通讯录为空", ShadowToast.getTextOfLatestToast());
		// Invite all on an empty list adds nothing: the table keeps the rows it started with.
		assertEquals(13, server.table("invitations").size());
	}

	@Test
	public void filterAndLetterBarFindContacts() {
		for (String name : new String[] { "Anna", "Ben", "Cara", "Dan", "Eve", "Finn", "Gus", "Hal", "Ivy", "Zoe" }) {
			// Each number is 1390000 plus four digits. For example, Anna gives 1000 + 4 × 10 + 'A'
			// (65) = 1105, so 13900001105, and Zoe gives 1000 + 30 + 90 = 1120. The ten numbers
			// all differ and none contains 8765, so the number filter below can match only 李明.
			PhoneContacts.add(name, "1390000" + (1000 + name.length() * 10 + name.charAt(0)));
		}
		PhoneContacts.add("李明", "13787654321");
		openContacts();
		assertEquals(11, names().size());
		// row only sees rows laid out on screen, so this shows Zoe starts out of view before the
		// letter bar is touched.
		assertNull(row("Zoe"));

		// Touching Z on the letter bar scrolls to Zoe and shows the letter large.
		View bar = on(R.id.sidrbar);
		long t = SystemClock.uptimeMillis();
		// Height × 25.5 / 27 puts the touch in the middle of the 26th of 27 equal slots of the
		// bar; the assertions below expect that slot to be Z. x = 5 is a point near the bar's left
		// edge.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 25.5f / 27, 0));
		settle();
		assertEquals("Z", ((TextView) on(R.id.dialog)).getText().toString());
		assertNotNull(row("Zoe"));

		// The filter matches a pinyin prefix, a part of the name or of the number.
		type(R.id.filter_edit, "li");
		assertEquals(Arrays.asList("李明"), names());
		type(R.id.filter_edit, "v");
		assertEquals(Arrays.asList("Eve", "Ivy"), names());
		type(R.id.filter_edit, "8765");
		assertEquals(Arrays.asList("李明"), names());
		type(R.id.filter_edit, "");
		assertEquals(11, names().size());
	}

	@Test
	public void inviteGiftPageLoadsMyInvitationAndReportsShares() {
		fromAccountTab(R.id.btn_invite_gift);
		WebView web = (WebView) on(R.id.webview);
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		// code is the signed-in phone and userId its id. integral is the points page's address
		// from my rewards, the same one the points row opens.
		assertEquals("http://www.wealth-site.example/wealth/invite/index.jsp?code=13800000001&userId=1"
				+ "&integral=http://www.finance.example/wealth/integral/index.jsp", shadowOf(web).getLastLoadedUrl());

		tap(R.id.btn_share);
		waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject share = server.table("inviteShares").get(0);
		assertEquals("7", share.optString("inviteId"));
		assertEquals(1, share.optLong("userId"));

		// The page's own links: its invite button shares too, a picture opens the image viewer.
		WebViewClient client = shadowOf(web).getWebViewClient();
		// true means the app handles the link itself instead of loading it; this one records a
		// second share.
		assertTrue(client.shouldOverrideUrlLoading(web, "http://www.wealth-site.example/wealth/invite/action_request"));
		waitFor(() -> server.table("inviteShares").size() == 2);
		assertTrue(client.shouldOverrideUrlLoading(web, "pic:/resource/invite/rule.png"));
		Intent viewer = shadowOf(host).getNextStartedActivity();
		assertEquals(ShowWebImageActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals("http://www.wealth-site.example/resource/invite/rule.png", viewer.getStringExtra("image"));
	}

	@Test
	public void pointsPageOpensAtTheAddressOfMyRewards() {
		// The account tab loads my rewards (AssetsLoadTask), which hold the points page's address.
		fromAccountTab(R.id.vg_integral);
		assertEquals("http://www.finance.example/wealth/integral/index.jsp",
				shadowOf((WebView) on(R.id.webview)).getLastLoadedUrl());
		tap(R.id.goback);
		assertEquals(0, ((ViewGroup) host.findViewById(R.id.main_fullscreen)).getChildCount());
	}

	@Test
	public void pointsRowOpensNothingWhileMyRewardsAreNotLoaded() throws Exception {
		// My rewards can't be loaded, so the points page has no address: the tap must not crash.
		AppData.returnProfit = null;
		// Cleared both in the cache and on the server, so the account tab's load brings no rewards
		// back.
		server.table("returnProfit").clear();
		host.findViewById(R.id.account_btn).performClick();
		// No state will change to wait for, so the test only gives the load time to run.
		pause();
		host.findViewById(R.id.vg_integral).performClick();
		settle();
		assertEquals(0, ((ViewGroup) host.findViewById(R.id.main_fullscreen)).getChildCount());
	}

	// ---- helpers

	/** From my invitations to the phone's contacts, once they are loaded. */
	private void openContacts() {
		fromAccountTab(R.id.vg_recomment);
		tap(R.id.tv_invite);
		// The list fills in after the page opens; waiting for a name keeps callers from reading an
		// empty list.
		waitFor(() -> on(R.id.tv_invite_all) != null && !names().isEmpty());
	}

	/** The account tab, once it has loaded my rewards, then its row. */
	private void fromAccountTab(int row) {
		host.findViewById(R.id.account_btn).performClick();
		// The points and invite rows need the addresses in my rewards, so they are tapped only
		// once those are loaded.
		waitFor(() -> AppData.returnProfit != null);
		host.findViewById(row).performClick();
		settle();
	}

	/** A view of the top page. */
	private View on(int id) {
		ViewGroup pages = (ViewGroup) host.findViewById(R.id.main_fullscreen);
		// The last child of main_fullscreen is the top page. With no page open, getChildAt gives
		// null and this throws.
		return pages.getChildAt(pages.getChildCount() - 1).findViewById(id);
	}

	private void tap(int id) {
		on(id).performClick();
		settle();
	}

	private void type(int id, String text) {
		((TextView) on(id)).setText(text);
		settle();
	}

	private ListView list() {
		return (ListView) on(R.id.listView);
	}

	/** The text of a view in the list's row at the position, as the list's adapter draws it. */
	private String rowText(int position, int id) {
		// Builds a fresh row from the adapter instead of using the one on screen, so rows scrolled
		// out of view can be read too.
		View row = list().getAdapter().getView(position, null, list());
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The names the list's rows show, top to bottom (the footer is no row). */
	private List<String> names() {
		List<String> names = new ArrayList<>();
		ListAdapter adapter = list().getAdapter();
		// A ListView's adapter also counts its footers, so the loading footer is left out. Before
		// the list has an adapter, this gives an empty list.
		for (int i = 0; adapter != null && i < adapter.getCount() - list().getFooterViewsCount(); i++) {
			names.add(rowText(i, R.id.tv_name));
		}
		return names;
	}

	/** The row of the list now on screen that shows the name, or null. */
	private View row(String name) {
		// Only looks at children on screen, so a row it returns can take a tap.
		for (int i = 0; i < list().getChildCount(); i++) {
			TextView text = (TextView) list().getChildAt(i).findViewById(R.id.tv_name);
			if (text != null && text.getText().toString().equals(name)) {
				return list().getChildAt(i);
			}
		}
		return null;
	}

	/** The stand-in's invitation of the name, or null. */
	private JSONObject invitation(String name) {
		for (JSONObject row : server.table("invitations")) {
			if (row.optString("name").equals(name)) {
				return row;
			}
		}
		return null;
	}
}
