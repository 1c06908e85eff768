package com.nordeno.zhangfubao.ui.product;

import static com.nordeno.zhangfubao.AppDriver.settle;
import static com.nordeno.zhangfubao.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nordeno.zhangfubao.Launch;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.activity.MainActivity;
import com.nordeno.zhangfubao.activity.ShowWebImageActivity;
import com.nordeno.zhangfubao.api.Constants;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.model.ArticleDetail;
import com.nordeno.zhangfubao.ui.widget.ZoomableImageView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.WealthServer;

/**
 * The discovery tab and its information, activity and article pages.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {

	private WealthServer server;
	private MainActivity host;

	@Before
	public void start() throws Exception {
		server = WealthServer.start();
		// A guest has no session cookie: the one a test before kept is forgotten.
		Constants.cookie = "";
		// The static caches are cleared so that the wait below sees this launch's load, not data
		// left by an earlier test.
		AppData.banners.clear();
		AppData.notices.clear();
		host = Launch.mainActivity();
		// The home tab loads the information categories and condition types at start.
		waitFor(() -> AppData.notices.size() == 2);
		host.findViewById(R.id.discovery_btn).performClick();
	}

	@After
	public void stop() {
		Globals.loggedIn = false;
		Constants.cookie = "";
		server.stop();
	}

	/** The back key, once the top page has finished animating in. */
	private void back() {
		// Settling before makes sure the page is fully in; settling after lets the next lookup see
		// the page below.
		settle();
		host.onBackPressed();
		settle();
	}

	/** The view with this id on the top-most page that has one. */
	private View find(int id) {
		ViewGroup pages = (ViewGroup) host.findViewById(R.id.main_fullscreen);
		// Pages are searched from the top down, then the tab when no page has the view.
		for (int i = pages.getChildCount() - 1; i >= 0; i--) {
			View view = pages.getChildAt(i).findViewById(id);
			if (view != null) {
				return view;
			}
		}
		return host.findViewById(id);
	}

	private View shown(int id) throws InterruptedException {
		// isShown also needs every ancestor to be visible, so a view on a hidden page does not
		// count.
		waitFor(() -> find(id) != null && find(id).isShown());
		return find(id);
	}

	private void tap(int id) throws InterruptedException {
		shown(id).performClick();
	}

	private String text(int id) {
		return ((TextView) find(id)).getText().toString();
	}

	/** The titles of the shown list's rows once it holds count of them. */
	private String rows(int count) throws InterruptedException {
		ListView list = (ListView) shown(R.id.listView);
		// The load-more footer is not counted as a row.
		waitFor(() -> list.getCount() - list.getFooterViewsCount() == count);
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < count; i++) {
			titles.append(((ArticleDetail) list.getItemAtPosition(i)).name).append(';');
		}
		return titles.toString();
	}

	/** Scrolls the shown list to its end, which loads the next page. */
	private void scrollToEnd() throws InterruptedException {
		ListView list = (ListView) shown(R.id.listView);
		waitFor(() -> {
			// The scroll sits inside the wait, so each retry scrolls further until the last
			// position, footer included, is visible.
			list.scrollListBy(300);
			return list.getLastVisiblePosition() == list.getCount() - 1;
		});
	}

	/** Opens the first article of the information list; its web page. */
	private WebView openFirstArticle() throws InterruptedException {
		tap(R.id.vg_info);
		rows(10);
		tapRow(0);
		return (WebView) shown(R.id.webview);
	}

	private void tapRow(int position) throws InterruptedException {
		ListView list = (ListView) shown(R.id.listView);
		list.performItemClick(list.getChildAt(position), position, position);
	}

	/** Picks the named entry in the list popup that is showing. */
	private void pick(String name) {
		PopupWindow popup = shadowOf(host.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		AbsListView grid = (AbsListView) popup.getContentView().findViewById(R.id.gvgroup);
		for (int i = 0; i < grid.getCount(); i++) {
			if (grid.getItemAtPosition(i).toString().equals(name)) {
				// No row view is passed, so only the position picks the entry.
				grid.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError(name + " is not in the popup");
	}

	/** Signs in on the sign-in page that a row or button needing login opened. */
	private void signIn() throws InterruptedException {
		((EditText) shown(R.id.et_phone)).setText("13800000001");
		((EditText) shown(R.id.et_password)).setText("abc123");
		settle();
		tap(R.id.btn_sign_in);
		// Signed in, with the sign-in page gone.
		waitFor(() -> Globals.loggedIn && find(R.id.et_phone) == null);
		settle();
	}

	private void pullToRefresh() {
		View layout = find(R.id.swiperefreshlayout);
		long t = SystemClock.uptimeMillis();
		// The pull goes down near the top, moves 280 px down and lifts, a drag long enough to
		// refresh.
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 300, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 300, 0));
	}

	@Test
	public void discoveryTabRowsOpenTheirSectionsAndMyTracksAfterSignIn() throws Exception {
		assertTrue(host.findViewById(R.id.discovery_btn).isSelected());
		tap(R.id.vg_second_hand_market);
		shown(R.id.viewpager_con);
		back();

		tap(R.id.vg_wealth_config);
		signIn();
		tap(R.id.vg_wealth_config);
		shown(R.id.tv_add);
		back();

		tap(R.id.vg_hot_activity);
		rows(3);
		back();

		tap(R.id.vg_info);
		rows(10);
	}

	@Test
	public void informationPagesFiltersByCategoryAndTypeAndReloadsOnPull() throws Exception {
		tap(R.id.vg_info);
		assertEquals("行业资讯", text(R.id.btn_info_category));
		assertEquals("最新", text(R.id.btn_info_type));
		rows(10);
		scrollToEnd();
		// A page holds 10 rows, and scrolling to the end appends the remaining two.
		assertTrue(rows(12).endsWith(";基金投资观察第10期;信托市场周报第11期;基金投资观察第12期;"));

		tap(R.id.btn_info_type);
		pick("最热");
		assertEquals("最热", text(R.id.btn_info_type));
		assertEquals("理财入门：认识收益权;理财入门：信托与基金的区别;", rows(2));

		tap(R.id.btn_info_category);
		pick("热门活动");
		// Changing the category resets the type to its default.
		assertEquals("最新", text(R.id.btn_info_type));
		assertEquals("夏季理财节;邀请好友赢积分;新手专享活动;", rows(3));

		// Added only on the server, so the row can appear only after the pull reloads.
		server.table("information").add(new JSONObject().put("id", 24).put("name", "秋季理财节")
				.put("category", 10).put("condId", 1));
		pullToRefresh();
		assertEquals("夏季理财节;邀请好友赢积分;新手专享活动;秋季理财节;", rows(4));
	}

	@Test
	public void anArticleOfAnUnknownPageTypeShowsInTheDefaultRow() throws Exception {
		// A page type without a row layout of its own must still show its name.
		server.table("information").get(0).put("pageType", 4);
		tap(R.id.vg_info);
		rows(10);
		View row = ((ListView) shown(R.id.listView)).getChildAt(0);
		assertEquals("信托市场周报第1期", ((TextView) row.findViewById(R.id.info_name)).getText().toString());
	}

	@Test
	public void searchFindsInformationByWordPageByPage() throws Exception {
		tap(R.id.vg_info);
		tap(R.id.iv_search);
		tap(R.id.tv_search_info);
		assertEquals("请输入搜索条件", ShadowToast.getTextOfLatestToast());

		((EditText) shown(R.id.et_search_keyword)).setText(" 理财入门 ");
		tap(R.id.tv_search_info);
		assertEquals("理财入门：认识收益权;理财入门：信托与基金的区别;", rows(2));

		((EditText) shown(R.id.et_search_keyword)).setText("期");
		tap(R.id.tv_search_info);
		rows(10);
		// This word matches more than one page of results.
		scrollToEnd();
		rows(12);
	}

	@Test
	public void articleShowsItsPageAndCountsAndLikesAndSavesOnceSignedIn() throws Exception {
		WebView web = openFirstArticle();
		waitFor(() -> "http://www.fortune-app.example/wealth/information/page?id=1".equals(shadowOf(web).getLastLoadedUrl()));
		assertEquals("11", text(R.id.tv_viewnum));
		assertEquals("1", text(R.id.tv_like));

		tap(R.id.vg_like);
		// A guest's like is refused and opens the sign-in page.
		assertEquals("您尚未登录,请先登录", ShadowToast.getTextOfLatestToast());
		signIn();
		tap(R.id.vg_like);
		waitFor(() -> "2".equals(text(R.id.tv_like)));
		assertEquals(2, server.table("information").get(0).getInt("goods"));

		tap(R.id.vg_save_info);
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, server.table("favoriteInfos").get(0).getLong("informationId"));
		assertEquals(1, server.table("favoriteInfos").get(0).getLong("userId"));
	}

	@Test
	public void hotActivityOpensItsPageAndASignedInShareIsReported() throws Exception {
		tap(R.id.vg_wealth_config);
		signIn();
		tap(R.id.vg_hot_activity);
		assertEquals("夏季理财节;邀请好友赢积分;新手专享活动;", rows(3));
		tapRow(0);
		WebView web = (WebView) shown(R.id.webview);
		assertEquals("http://www.app.example/wealth/activity/page?id=21", shadowOf(web).getLastLoadedUrl());

		tap(R.id.btn_share);
		waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(21, server.table("activityShares").get(0).getLong("informationId"));
	}

	@Test
	public void tappedImageOfAnArticleOpensTheViewerThatZoomsPansAndClosesOnATap() throws Exception {
		WebView web = openFirstArticle();
		// This is the article page's JavaScript bridge; calling openImage acts as a tap on an
		// image in the page.
		ImageTapBridge bridge = (ImageTapBridge) shadowOf(web).getJavascriptInterface("imagelistner");
		bridge.openImage("pic:/wealth/up/info/1.jpg");
		settle();
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertEquals(ShowWebImageActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://www.fortune-app.example/wealth/up/info/1.jpg", intent.getStringExtra("image"));

		ShowWebImageActivity viewer = Robolectric.buildActivity(ShowWebImageActivity.class, intent).setup().get();
		ZoomableImageView image = (ZoomableImageView) viewer.findViewById(R.id.iv_web_image);
		waitFor(() -> image.getDrawable() != null);
		// A double tap zooms to three times, animated over the next frames.
		touch(image, MotionEvent.ACTION_DOWN, 100, 100);
		touch(image, MotionEvent.ACTION_UP, 100, 100);
		touch(image, MotionEvent.ACTION_DOWN, 100, 100);
		touch(image, MotionEvent.ACTION_UP, 100, 100);
		// Twenty 16 ms frames cover 320 ms. Each draw advances the zoom animation.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			viewer.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
		}
		assertEquals(3f, image.getScale(), 0.01f);
		float[] before = new float[9];
		image.getImageMatrix().getValues(before);
		// A drag pans the zoomed picture.
		touch(image, MotionEvent.ACTION_DOWN, 100, 100);
		touch(image, MotionEvent.ACTION_MOVE, 60, 100);
		touch(image, MotionEvent.ACTION_MOVE, 40, 100);
		touch(image, MotionEvent.ACTION_UP, 40, 100);
		float[] after = new float[9];
		image.getImageMatrix().getValues(after);
		// Index 2 is the matrix's x translation; a 60 px drag to the left must lower it.
		assertTrue(after[2] < before[2]);
		// A single tap closes the viewer.
		touch(image, MotionEvent.ACTION_DOWN, 100, 100);
		touch(image, MotionEvent.ACTION_UP, 100, 100);
		settle();
		assertTrue(viewer.isFinishing());
	}

	/**
	 * Shared by every event of a gesture, and set anew by each ACTION_DOWN.
	 */
	private static long downTime;

	/** One touch event; the events of a gesture are 50 ms apart. */
	private static void touch(View view, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			// Later events must carry their gesture's DOWN time.
			downTime = t;
		}
		view.dispatchTouchEvent(MotionEvent.obtain(downTime, t, action, x, y, 0));
		// 50 ms gaps keep two taps within a double tap and let delayed gesture messages run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}
}
