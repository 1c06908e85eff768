package com.nordeno.zhangfubao.ui.product;

import static com.nordeno.zhangfubao.AppDriver.settle;
import static com.nordeno.zhangfubao.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordeno.zhangfubao.Launch;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.activity.MainActivity;
import com.nordeno.zhangfubao.activity.WebViewActivity;
import com.nordeno.zhangfubao.api.Constants;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.error.ServiceException;
import com.nordeno.zhangfubao.ui.dialog.ConfirmDialog;
import com.nordeno.zhangfubao.util.FileStorage;
import com.nordeno.zhangfubao.util.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.WealthServer;

/** The settings page and the feedback page, reached from the account tab by a signed-in user, on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

	private WealthServer server;
	private MainActivity host;

	@Before
	public void start() throws Exception {
		// The cookie is static and outlives a test, so it is cleared before launch; otherwise the
		// app would start with an earlier test's session.
		Constants.cookie = "";
		server = WealthServer.start();
		host = Launch.mainActivity();
		AccountTab.openRow(host, R.id.vg_setting);
	}

	@After
	public void stop() {
		// These statics are reset here. Without that, the next test in this JVM would start signed
		// in.
		Globals.loggedIn = false;
		Constants.cookie = "";
		server.stop();
	}

	/** A view of the top page. */
	private View on(int id) {
		ViewGroup pages = (ViewGroup) host.findViewById(R.id.main_fullscreen);
		// Pages stack in main_fullscreen with the newest last. With no page open, getChildAt(-1)
		// returns null and findViewById throws.
		return pages.getChildAt(pages.getChildCount() - 1).findViewById(id);
	}

	private void tap(int id) {
		on(id).performClick();
		settle();
	}

	/** The confirm dialog on screen: its title, then its yes button is tapped. */
	private static String confirm() {
		ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The title is read before yes is tapped, because the tap may dismiss the dialog.
		String title = ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString();
		dialog.findViewById(R.id.btn_yes).performClick();
		return title;
	}

	@Test
	public void logoutEndsTheSessionClearsTheStoredUserAndShowsTheAccountTabLoggedOut() throws Exception {
		assertEquals("13800000001", PrefsHelper.getUserInfo(host).username);
		tap(R.id.btn_logout);
		assertEquals("确定要退出登录吗？", confirm());
		waitFor(() -> host.findViewById(R.id.btn_login).isShown());
		assertFalse(Globals.loggedIn);
		assertEquals("", PrefsHelper.getUserInfo(host).username);
		// No page is left stacked over the tabs.
		assertEquals(0, ((ViewGroup) host.findViewById(R.id.main_fullscreen)).getChildCount());
		// The old session cookie no longer opens the user's data.
		try {
			WealthApi.getInstance().updateUserInfo(4, "still here");
			// This is thrown outside the catch. An AssertionError is not a ServiceException, so a
			// call that still succeeds fails the test.
			throw new AssertionError("session still open");
		} catch (ServiceException e) {
			// This test expects code 2 as the refusal for a closed session.
			assertEquals(2, e.getCode());
		}
	}

	@Test
	public void clearCacheDeletesTheAppDirectoryAfterTheConfirm() throws Exception {
		// One file sits directly in the app directory and one is placed through getFile, so both
		// ways of placing files are covered.
		File report = new File(FileStorage.getAppDir(), "report.pdf");
		assertTrue(report.createNewFile());
		File image = FileStorage.getFile("head.png");
		assertTrue(image.createNewFile());

		tap(R.id.vg_clear_cache);
		assertEquals("确定要清除缓存吗？", confirm());
		waitFor(() -> "清除缓存成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(report.exists());
		assertFalse(image.exists());
	}

	@Test
	public void shareAboutContactAndChangePasswordReachTheirServices() throws Exception {
		tap(R.id.vg_share);
		// get(0) assumes the share tap is the first log under this tag in the test.
		String shared = ShadowLog.getLogsForTag("OnekeyShare").get(0).msg;
		assertTrue(shared, shared.contains("title=掌富宝 | 最佳理财哪里找，就选掌富宝"));
		// userId=1 is the signed-in user, the same id the feedback row carries.
		assertTrue(shared, shared.contains("url=http://www.wealth-portal.example/wealth/system/share?userId=1"));

		tap(R.id.vg_abount);
		// getNextStartedActivity takes intents in start order, so each tap that starts an activity
		// is followed by exactly one read.
		Intent about = shadowOf(host).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
		assertEquals("关于我们", about.getStringExtra("title"));
		assertEquals("http://www.wealth-portal.example/util/AboutUs.action?p=1", about.getStringExtra("url"));

		tap(R.id.vg_contact);
		assertEquals("联系客服", confirm());
		assertEquals("tel:4001234567", shadowOf(host).getNextStartedActivity().getDataString());
		// The bottom menu's customer-service button dials the same way.
		host.findViewById(R.id.ibtn_ask_client).performClick();
		confirm();
		Intent dial = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// This differs from the settings row's number, so each source of a dial number is pinned
		// separately.
		assertEquals("tel:4000000000", dial.getDataString());

		tap(R.id.vg_change_password);
		assertTrue(on(R.id.et_old_password).isShown());
	}

	@Test
	public void feedbackIsRefusedWhenEmptyAndOtherwiseStoredAndThePageCloses() throws Exception {
		tap(R.id.vg_suggestion);
		TextView input = (TextView) on(R.id.et_suggestion);
		// Blanks alone count as empty.
		input.setText("   ");
		tap(R.id.tv_submit);
		assertEquals("请输入您的宝贵建议", ShadowToast.getTextOfLatestToast());

		input.setText(" 希望增加基金产品 ");
		tap(R.id.tv_submit);
		waitFor(() -> "感谢您的反馈!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, server.table("feedback").size());
		// The content is stored with the surrounding blanks trimmed.
		assertEquals("希望增加基金产品", server.table("feedback").get(0).getString("content"));
		assertEquals(1, server.table("feedback").get(0).getLong("userId"));
		// Back on the settings page.
		assertTrue(on(R.id.btn_logout).isShown());
	}
}
