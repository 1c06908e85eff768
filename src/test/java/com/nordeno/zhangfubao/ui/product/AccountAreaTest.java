package com.nordeno.zhangfubao.ui.product;

import static com.nordeno.zhangfubao.AppDriver.settle;
import static com.nordeno.zhangfubao.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.Launch;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.activity.ChoosePhotoActivity;
import com.nordeno.zhangfubao.activity.MainActivity;
import com.nordeno.zhangfubao.activity.WebViewActivity;
import com.nordeno.zhangfubao.api.Constants;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.dao.greendao.DBHelper;
import com.nordeno.zhangfubao.dao.greendao.NotificationEntity;
import com.nordeno.zhangfubao.model.ArticleDetail;
import com.nordeno.zhangfubao.service.HeartBeatService;
import com.nordeno.zhangfubao.util.FileStorage;
import com.nordeno.zhangfubao.util.PrefsHelper;
import com.nordeno.zhangfubao.util.StringEncryptor;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.WealthServer;

/** Sign in, sign up, passwords, the account tab and my profile, driven from MainActivity on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountAreaTest {

	private WealthServer server;
	private MainActivity host;

	@Before
	public void start() throws Exception {
		// Globals, AppData and Constants are static and outlive a test, so login state, cached
		// profit and the session cookie are reset before the activity starts.
		Globals.loggedIn = false;
		AppData.returnProfit = null;
		Constants.cookie = "";
		// The server starts before the activity, so requests made at launch find it.
		server = WealthServer.start();
		host = Launch.mainActivity();
	}

	@After
	public void stop() {
		// The static login flag is cleared so later tests start signed out.
		Globals.loggedIn = false;
		server.stop();
	}

	// ---- the user's moves

	private ViewGroup fullScreen() {
		return (ViewGroup) host.findViewById(R.id.main_fullscreen);
	}

	/** A view of the top page (or of the tab when no page is open). */
	private View on(int id) {
		ViewGroup pages = fullScreen();
		// Pages stack in main_fullscreen with the newest last. With none open, the tab beneath is
		// searched instead.
		View top = pages.getChildCount() == 0 ? host.findViewById(R.id.main) : pages.getChildAt(pages.getChildCount() - 1);
		return top.findViewById(id);
	}

	private void tap(int id) {
		on(id).performClick();
		// Settling lets the page's animations and posted work finish before the next step reads
		// the screen.
		settle();
	}

	/** A finger's tap on the top page's view, dispatched to the window as the screen does. */
	private void touch(int id) {
		View view = on(id);
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// This is the view's centre in window coordinates: a 200x60 view at (40, 100) gives (140,
		// 130). Dispatching through the activity goes through the window's touch routing, unlike
		// performClick.
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		host.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// The UP comes 50 ms after the DOWN, short enough to count as a tap.
		host.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		settle();
	}

	private void type(int id, String text) {
		((TextView) on(id)).setText(text);
	}

	private String text(int id) {
		return ((TextView) on(id)).getText().toString();
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The account tab, then its login button: the sign-in page. */
	private void openSignIn() {
		host.findViewById(R.id.account_btn).performClick();
		settle();
		tap(R.id.btn_login);
	}

	private void signIn(String phone, String password) {
		type(R.id.et_phone, phone);
		type(R.id.et_password, password);
		tap(R.id.btn_sign_in);
	}

	private void signInAs(String phone, String password) throws InterruptedException {
		openSignIn();
		signIn(phone, password);
		waitFor(() -> Globals.loggedIn && fullScreen().getChildCount() == 0);
	}

	private String sendCode(String phone) throws InterruptedException {
		type(R.id.et_phone, phone);
		touch(R.id.btn_get_vericode);
		// The code is out once the page told of it ("验证码已发送…" or "短信已发送…").
		waitFor(() -> toast() != null && toast().contains("已发送"));
		// The code is read from the server, as the user would read it from the SMS.
		return server.smsCode(phone);
	}

	private String infoName(long id) {
		// Returns null when no information row has that id.
		for (JSONObject info : server.table("information"))
			if (info.optLong("id") == id)
				return info.optString("name");
		return null;
	}

	private static String token(String password) {
		// Gives the form in which the server is expected to store this password, for comparison
		// with userPwd.
		return new StringEncryptor("PASSWORD_KEY_PLACEHOLDER").encrypt(password);
	}

	// ---- one test per job

	@Test
	public void signInRefusesEachBadInputAndAWrongPasswordThenKeepsTheUserAndShowsItOnTheTab() throws Exception {
		openSignIn();
		// The local checks are hit one at a time: empty phone, a 10-digit phone, then a
		// 5-character password. Only then is a wrong password refused by the server.
		signIn("", "abc123");
		assertEquals("请填写手机号码和密码", toast());
		signIn("1380000000", "abc123");
		assertEquals("您输入的手机号码不正确", toast());
		signIn("13800000001", "abc12");
		assertEquals("请输入至少6位密码", toast());
		signIn("13800000001", "abc999");
		// The server reply is asynchronous, so the toast is waited for.
		waitFor(() -> "用户名或密码错误".equals(toast()));
		assertFalse(Globals.loggedIn);

		// The spaces around the phone check that it is trimmed; the stored username must have
		// none.
		signIn(" 13800000001 ", "abc123");
		waitFor(() -> Globals.loggedIn && fullScreen().getChildCount() == 0);
		assertEquals("13800000001", PrefsHelper.getUserInfo(host).username);
		assertEquals(View.GONE, on(R.id.btn_login).getVisibility());
		assertEquals("姓名:  张三", text(R.id.tv_nickname));
		// No invite code: the row is hidden rather than showing "0".
		assertEquals(View.GONE, on(R.id.tv_invitecode).getVisibility());
	}

	@Test
	public void signUpWithTheSmsCodeRegistersWithTheReferrerAndLogsIn() throws Exception {
		openSignIn();
		tap(R.id.btn_register);
		tap(R.id.imbt_select);
		assertFalse("not agreed: no joining", on(R.id.btn_join_now).isEnabled());
		// The second tap turns the agreement back on.
		tap(R.id.imbt_select);
		assertTrue(on(R.id.btn_join_now).isEnabled());
		tap(R.id.tv_specification);
		Intent agreement = shadowOf(host).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
		assertEquals("http://www.app-agreement.example/mobile/public/protocol.jsp", agreement.getStringExtra("url"));

		String code = sendCode("13900000009");
		// This is any code but the issued one: 111111 in the case where the issued code is 000000.
		type(R.id.et_verifycode, "000000".equals(code) ? "111111" : "000000");
		type(R.id.et_password, "pass123");
		type(R.id.et_recomment_code, "8001");
		tap(R.id.btn_join_now);
		waitFor(() -> "验证码错误".equals(toast()));
		// A wrong code must not create the user.
		assertNull(server.user("13900000009"));

		type(R.id.et_verifycode, code);
		tap(R.id.btn_join_now);
		waitFor(() -> Globals.loggedIn && fullScreen().getChildCount() == 0);
		JSONObject user = server.user("13900000009");
		// The server must hold the encrypted password, never the typed one.
		assertEquals(token("pass123"), user.getString("userPwd"));
		assertEquals("8001", user.getString("recomment"));
		assertEquals("账号:  13900000009", text(R.id.tv_username));
		assertEquals("邀请码:  8001", text(R.id.tv_invitecode));
	}

	@Test
	public void aForgottenPasswordIsResetByTheSmsCodeAndTheNewOneLogsIn() throws Exception {
		openSignIn();
		tap(R.id.tv_forgot_password);
		String code = sendCode("13800000002");
		type(R.id.et_verifycode, code);
		type(R.id.et_password, "newpass1");
		type(R.id.et_re_password, "newpass2");
		tap(R.id.btn_confirm);
		// The mismatch is caught before any request, so the toast is read at once.
		assertEquals("两次输入的密码不一致,请重新输入", toast());

		type(R.id.et_re_password, "newpass1");
		tap(R.id.btn_confirm);
		waitFor(() -> "请用新密码登录".equals(toast()) && on(R.id.btn_sign_in) != null);
		// After the reset, the old password must be refused.
		signIn("13800000002", "abc456");
		waitFor(() -> "用户名或密码错误".equals(toast()));
		signIn("13800000002", "newpass1");
		waitFor(() -> Globals.loggedIn && fullScreen().getChildCount() == 0);
		assertEquals("姓名:  李四", text(R.id.tv_nickname));
	}

	@Test
	public void aDueResetOpensTheResetPageAfterSignInAndLogsInWithTheNewPassword() throws Exception {
		openSignIn();
		// For this user, login is expected to lead to the reset page instead of the tab.
		signIn("13800000003", "abc789");
		waitFor(() -> on(R.id.et_re_password) != null);
		assertNull("the forced reset has no back button", on(R.id.goback));
		// Login counts as complete only once the reset is done.
		assertFalse(AppData.loginComplete);
		// The page must stay until the reset is done: back does nothing, a finger's taps work.
		host.onBackPressed();
		settle();
		assertNotNull(on(R.id.et_re_password));

		String code = sendCode("13800000003");
		type(R.id.et_verifycode, code);
		type(R.id.et_password, "reset789");
		type(R.id.et_re_password, "reset789");
		// A real touch rather than performClick, so the forced page must accept input routed
		// through the window.
		touch(R.id.btn_confirm);
		waitFor(() -> AppData.loginComplete && fullScreen().getChildCount() == 0);
		assertEquals(token("reset789"), server.user("13800000003").getString("userPwd"));
		assertEquals("姓名:  王五", text(R.id.tv_nickname));
	}

	@Test
	public void changingThePasswordRefusesAWrongOldOneThenLogsOut() throws Exception {
		signInAs("13800000001", "abc123");
		// Opened directly, without going through the tab's rows.
		host.showChangePassword();
		settle();
		type(R.id.et_old_password, "abc999");
		type(R.id.et_new_password, "abc321");
		type(R.id.et_confirm_password, "abc321");
		tap(R.id.btn_confirm);
		waitFor(() -> "密码错误".equals(toast()));
		assertTrue(Globals.loggedIn);

		type(R.id.et_old_password, "abc123");
		tap(R.id.btn_confirm);
		// A successful change signs the user out and closes the page.
		waitFor(() -> !Globals.loggedIn && fullScreen().getChildCount() == 0);
		assertEquals(token("abc321"), server.user("13800000001").getString("userPwd"));
		assertEquals(View.VISIBLE, on(R.id.btn_login).getVisibility());
	}

	@Test
	public void theAccountTabCountsUnreadMessagesAndItsRowsNeedALogin() throws Exception {
		// The notification database outlives a test: the messages put there are taken out again.
		DBHelper db = DBHelper.getInstance(host);
		List<NotificationEntity> messages = new ArrayList<>();
		// Ten unread messages (status 1) against a badge that shows at most "9+".
		for (int i = 0; i < 10; i++) {
			NotificationEntity message = new NotificationEntity();
			message.setStatus(1);
			db.saveNotification(message);
			messages.add(message);
		}
		try {
			host.findViewById(R.id.account_btn).performClick();
			waitFor(() -> on(R.id.tv_notice_number).getVisibility() == View.VISIBLE);
			assertEquals("9+", text(R.id.tv_notice_number));
		} finally {
			for (NotificationEntity message : messages)
				db.deleteNotification(message);
		}

		// Signed out, the profile row opens the sign-in page instead.
		tap(R.id.vg_bg);
		assertNotNull("a guest's tap asks for the login", on(R.id.btn_sign_in));
		signIn("13800000001", "abc123");
		waitFor(() -> Globals.loggedIn && fullScreen().getChildCount() == 0);
		tap(R.id.vg_bg);
		assertEquals("上海", text(R.id.tv_address));
	}

	@Test
	public void aProfileEditIsStoredAndShownAndABadEmailIsRefused() throws Exception {
		signInAs("13800000001", "abc123");
		tap(R.id.vg_bg);
		tap(R.id.vg_address);
		assertEquals("上海", text(R.id.et_input));
		type(R.id.et_input, "杭州");
		tap(R.id.btn_save);
		// Saving returns to the profile page.
		waitFor(() -> on(R.id.tv_address) != null);
		assertEquals("杭州", server.user("13800000001").getString("address"));
		assertEquals("杭州", text(R.id.tv_address));

		tap(R.id.vg_email);
		// Without "@" the address is refused locally, and the stored email must stay as it was.
		type(R.id.et_input, "zhangsan.mail.example");
		tap(R.id.btn_save);
		assertEquals("请输入有效的邮箱地址", toast());
		assertEquals("zhangsan@mail.example", server.user("13800000001").getString("bindEmail"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void anAvatarChosenInChoosePhotoActivityIsCutSquareUploadedAndShown() throws Exception {
		signInAs("13800000001", "abc123");
		tap(R.id.iv_account_icon);
		ShadowActivity.IntentForResult choose = shadowOf(host).getNextStartedActivityForResult();
		// The result comes back under this request code.
		assertEquals(1001, choose.requestCode);
		Activity chooser = Robolectric.buildActivity(ChoosePhotoActivity.class, choose.intent).setup().get();

		// The gallery hands back a 300x200 picture.
		chooser.findViewById(R.id.btn_pick_photo).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(chooser).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// A 300x200 picture is cut to a square of the shorter side, which gives 200x200.
		Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.BLUE);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://media/external/images/media/7");
		// The content resolver hands these PNG bytes back for this uri, as a gallery pick would.
		shadowOf(host.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(chooser).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
		assertTrue(chooser.isFinishing());
		Intent result = shadowOf(chooser).getResultIntent();
		File saved = FileStorage.getFile(result.getStringExtra(ChoosePhotoActivity.EXTRA_FILE));
		byte[] jpeg = Files.readAllBytes(saved.toPath());
		Bitmap square = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		assertEquals(200, square.getWidth());
		assertEquals(200, square.getHeight());

		// The chooser's result is passed to the host as the system would pass it.
		shadowOf(host).receiveResult(choose.intent, shadowOf(chooser).getResultCode(), result);
		ImageView avatar = (ImageView) on(R.id.iv_account_icon);
		waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable);
		String head = server.user("13800000001").getString("head");
		// The server keeps only the file name; the app prefixes the upload path.
		assertEquals("http://www.finance-app.example/wealth/up/head/" + head, Globals.user.head);
	}

	/** Signed in, my saved information (information 1, then 3, saved as InfoDetail's save does), once listed. */
	private ListView mySaved() throws Exception {
		// Rows are put straight into the server's table for user 1, id 3 last.
		for (long id : new long[] { 1, 3 })
			server.table("favoriteInfos").add(new JSONObject().put("userId", 1).put("informationId", id));
		signInAs("13800000001", "abc123");
		tap(R.id.btn_my_saved);
		ListView list = (ListView) on(R.id.listView);
		// At least two children, since a footer may also be among them.
		waitFor(() -> list.getChildCount() >= 2);
		return list;
	}

	@Test
	public void mySavedInformationListsTheLatestFirstAndASwipedRowsDeleteRemovesIt() throws Exception {
		ListView list = mySaved();
		// The footer is not a saved row.
		assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
		// The latest saved comes first, so 3 comes before 1.
		assertEquals(infoName(3), ((ArticleDetail) list.getItemAtPosition(0)).name);
		assertEquals(infoName(1), ((ArticleDetail) list.getItemAtPosition(1)).name);

		// The first row's swipe menu: its delete item.
		ViewGroup menu = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
		menu.getChildAt(0).performClick();
		waitFor(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 1);
		assertEquals(infoName(1), ((ArticleDetail) list.getItemAtPosition(0)).name);
		assertEquals(1, server.table("favoriteInfos").size());
	}

	@Test
	public void twoSavedRowsDeletedOneRightAfterTheOtherBothLeave() throws Exception {
		ListView list = mySaved();
		// Each row's swipe menu: its delete item, the second tapped before the first delete ends.
		for (int row = 0; row < 2; row++)
			((ViewGroup) ((ViewGroup) list.getChildAt(row)).getChildAt(0)).getChildAt(0).performClick();
		// Both deletes must land; the one in flight must not drop or undo the other.
		waitFor(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 0);
		assertTrue(server.table("favoriteInfos").isEmpty());
	}

	@Test
	public void theHeartBeatStartedWithTheAppLogsInAgainAfterFifteenIdleMinutes() throws Exception {
		// The app started the service at launch, and its intent is reused to build it here.
		Intent started = shadowOf(host.getApplication()).getNextStartedService();
		assertEquals(HeartBeatService.class.getName(), started.getComponent().getClassName());
		signInAs("13800000001", "abc123");
		settle();
		String session = Constants.cookie;
		// The last activity is put 16 minutes back, past the 15-minute limit.
		AppEnvironment.lastTimestamp = System.currentTimeMillis() - 16 * 60 * 1000;
		ServiceController<HeartBeatService> service = Robolectric.buildService(HeartBeatService.class, started).create();
		try {
			// A new login opens a new session; the beat is then stamped.
			waitFor(() -> !session.equals(Constants.cookie)
					&& System.currentTimeMillis() - AppEnvironment.lastTimestamp < 60 * 1000);
		} finally {
			// Destroyed so the beat does not carry over into the next test.
			service.destroy();
		}
	}
}
