package com.nordeno.zhangfubao.ui.product;

import static com.nordeno.zhangfubao.AppDriver.pause;
import static com.nordeno.zhangfubao.AppDriver.settle;
import static com.nordeno.zhangfubao.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.nordeno.zhangfubao.Device;
import com.nordeno.zhangfubao.HostCalls;
import com.nordeno.zhangfubao.Launch;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.activity.MainActivity;
import com.nordeno.zhangfubao.api.Constants;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.dao.greendao.DBHelper;
import com.nordeno.zhangfubao.dao.greendao.NotificationEntity;
import com.nordeno.zhangfubao.model.ArticleDetail;
import com.nordeno.zhangfubao.util.DateUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.WealthServer;

/** Push messages as the push service delivers them, and the notification pages that show them. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

	/** 2015-06-12, in milliseconds as the push messages carry it. */
	private static final long SENT = 1434081600000L;

	private WealthServer server;
	private MainActivity host;
	private Application app;
	private DBHelper db;

	@Before
	public void start() throws Exception {
		// The cookie is static. Clearing it before and after each test keeps one test's session
		// out of the next.
		Constants.cookie = "";
		server = WealthServer.start();
		host = Launch.mainActivity();
		app = Device.app();
		db = DBHelper.getInstance(app);
		clearMessages();
	}

	/** The database outlives the test's app: each test starts and leaves it empty. */
	@After
	public void stop() {
		clearMessages();
		Globals.loggedIn = false;
		Constants.cookie = "";
		server.stop();
	}

	private void clearMessages() {
		for (Object stored : db.loadAllNotification()) {
			db.deleteNotification((NotificationEntity) stored);
		}
	}

	/** The push service hands the app a message: its action, the message's JSON and the alert text. */
	private void push(String action, String json, String alert) {
		Intent intent = new Intent(action).addCategory(app.getPackageName());
		intent.putExtra(JPushInterface.EXTRA_EXTRA, json);
		intent.putExtra(JPushInterface.EXTRA_ALERT, alert);
		intent.putExtra(JPushInterface.EXTRA_MESSAGE, alert);
		app.sendBroadcast(intent);
		// The broadcast is delivered on the main looper; idling it runs the receiver before the
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String message(int type, long eventId, int status) throws Exception {
		// type travels as a string and timestamp in milliseconds; id depends only on type.
		return new JSONObject().put("id", "s" + type).put("type", String.valueOf(type)).put("eventId", eventId)
				.put("timestamp", SENT).put("status", status).put("senderName", "掌富宝").toString();
	}

	private List<Intent> appBroadcasts() {
		List<Intent> sent = new ArrayList<>();
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			// Keeps only the app's own notices, not the pushes the test sent.
			if ("com.nordeno.zhangfubao.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
				sent.add(intent);
			}
		}
		return sent;
	}

	private View on(int id) {
		ViewGroup pages = (ViewGroup) host.findViewById(R.id.main_fullscreen);
		return pages.getChildAt(pages.getChildCount() - 1).findViewById(id);
	}

	private String text(int id) {
		return ((TextView) on(id)).getText().toString();
	}

	/** The chat page's row of this message, as the list builds it. */
	private View chatRow(int position) {
		ListView list = (ListView) on(R.id.listview);
		ListAdapter rows = list.getAdapter();
		return rows.getView(position, null, list);
	}

	@Test
	public void receiverStoresMessagesOfTypes2To5TellsTheRunningAppAndOpensItFromANotification() throws Exception {
		AccountTab.openRow(host, R.id.vg_notification);
		// The blank view shows once the page's load has ended.
		pause();
		// Nothing is stored yet, so the blank view shows.
		assertEquals(View.VISIBLE, on(R.id.vg_blank).getVisibility());
		on(R.id.goback).performClick();
		settle();
		View badge = host.findViewById(R.id.tv_notice_number);
		// With no unread messages there is no badge.
		assertFalse(badge.isShown());

		push(JPushInterface.ACTION_MESSAGE_RECEIVED, message(5, 3, 1), "稳盈2号今日发售");
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, message(1, 0, 1), "普通消息");
		// Type 1 falls outside 2 to 5, so only the product message is stored.
		List<?> stored = db.loadAllNotification();
		assertEquals(1, stored.size());
		NotificationEntity product = (NotificationEntity) stored.get(0);
		assertEquals("稳盈2号今日发售", product.getTitle());
		assertEquals("5", product.getType());
		assertEquals(Long.valueOf(3), product.getEventId());
		List<Intent> told = appBroadcasts();
		// Both messages reach the running app, stored or not.
		assertEquals(2, told.size());
		assertEquals("稳盈2号今日发售", told.get(0).getStringExtra("title"));
		assertEquals(message(5, 3, 1), told.get(0).getStringExtra("extras"));
		// The account tab counts the unread again.
		waitFor(() -> badge.isShown() && "1".equals(((TextView) badge).getText().toString()));

		// In the background the message is only stored.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(host);
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, message(4, 0, 1), "理财节开幕");
		assertEquals(2, db.loadAllNotification().size());
		assertEquals(2, appBroadcasts().size());

		push(JPushInterface.ACTION_NOTIFICATION_OPENED, message(5, 3, 1), "稳盈2号今日发售");
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
		// Exactly these two flags: a new task, with any pages above a running MainActivity
		// cleared.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, opened.getFlags());
		// The message's JSON is passed on unchanged.
		assertEquals(message(5, 3, 1), opened.getStringExtra(JPushInterface.EXTRA_EXTRA));
	}

	@Test
	public void centerShowsEachGroupsNewestAndUnreadAndTheChatMarksReadOpensLinksAndSends() throws Exception {
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, message(5, 3, 1), "稳盈2号今日发售");
		// Status 3 shows as read: the system group has no unread dot, and only the product and
		// version messages count as unread.
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, message(2, 0, 3), "系统维护通知");
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, message(3, 0, 1), "新版本上线");
		AccountTab.openRow(host, R.id.vg_notification);
		waitFor(() -> on(R.id.vg_noti_product_recomment).getVisibility() == View.VISIBLE);
		// Recording starts after the center has loaded, so only calls from the taps below count.
		HostCalls calls = HostCalls.record();

		assertEquals("稳盈2号今日发售", text(R.id.tv_noti_product_headline));
		assertEquals(DateUtils.dateFormat.format(new Date(SENT)), text(R.id.tv_noti_product_time));
		assertEquals(View.VISIBLE, on(R.id.noti_product_unread).getVisibility());
		assertEquals("系统维护通知", text(R.id.tv_noti_system_headline));
		assertEquals(View.GONE, on(R.id.noti_system_unread).getVisibility());
		// No type 4 message was pushed, so the activity group stays hidden.
		assertEquals(View.GONE, on(R.id.vg_noti_activity).getVisibility());
		assertEquals(2, db.getUnReadNotisCnt());

		on(R.id.vg_noti_product_recomment).performClick();
		settle();
		View row = chatRow(0);
		assertEquals("稳盈2号今日发售", ((TextView) row.findViewById(R.id.tv_chatcontent)).getText().toString());
		assertEquals("产品推荐", ((TextView) row.findViewById(R.id.tv_type_name)).getText().toString());
		// Opening the group's chat marks its message read, so two unread become one.
		assertEquals(1, db.getUnReadNotisCnt());
		row.findViewById(R.id.vg_chat).performClick();
		// The recorded calls become the failure message.
		assertTrue(calls.toString(), calls.made("openProduct[3]"));
		waitFor(() -> on(R.id.btn_reserve) != null);
		// Back from the product page to the chat.
		host.onBackPressed();
		settle();

		((TextView) on(R.id.et_sendmessage)).setText("何时起息？");
		on(R.id.btn_send).performClick();
		View mine = chatRow(0);
		assertEquals("何时起息？", ((TextView) mine.findViewById(R.id.tv_chatcontent)).getText().toString());
		assertEquals("我", ((TextView) mine.findViewById(R.id.tv_username)).getText().toString());
		// Stamped in milliseconds, so it shows today rather than a day in January 1970.
		String sentAt = ((TextView) mine.findViewById(R.id.tv_sendtime)).getText().toString();
		assertTrue(sentAt, sentAt.startsWith(DateUtils.dateFormat.format(new Date())));
		assertEquals("何时起息？", ((NotificationEntity) db.loadAllNotification().get(0)).getTitle());

		// Back on the center, it reads the messages again: my message is the group's newest, all read.
		on(R.id.goback).performClick();
		settle();
		// The center reads the messages again after it shows, hence the wait.
		waitFor(() -> "何时起息？".equals(text(R.id.tv_noti_product_headline)));
		assertEquals(View.GONE, on(R.id.noti_product_unread).getVisibility());

		// A version message checks for an update; the stand-in's version is the app's own.
		on(R.id.vg_noti_version).performClick();
		settle();
		chatRow(0).findViewById(R.id.vg_chat).performClick();
		waitFor(() -> "当前版本是最新版本，不用更新".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void anActivityNoticeInItsChatOpensTheHotActivities() throws Exception {
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, message(4, 0, 1), "理财节开幕");
		AccountTab.openRow(host, R.id.vg_notification);
		waitFor(() -> on(R.id.vg_noti_activity).getVisibility() == View.VISIBLE);
		on(R.id.vg_noti_activity).performClick();
		settle();
		chatRow(0).findViewById(R.id.vg_chat).performClick();
		// Four rows, the hot activities the server holds.
		waitFor(() -> on(R.id.listView) != null && ((ListView) on(R.id.listView)).getCount() == 4);
		assertEquals("夏季理财节", ((ArticleDetail) ((ListView) on(R.id.listView)).getItemAtPosition(0)).name);
	}
}
