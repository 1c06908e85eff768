package com.nordeno.zhangfubao.ui.product;

import static com.nordeno.zhangfubao.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.Device;
import com.nordeno.zhangfubao.Launch;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.activity.MainActivity;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.host.HostActivity;
import com.nordeno.zhangfubao.model.Banner;
import com.nordeno.zhangfubao.proxy.InvocationProxy;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.WealthServer;

/** The home tab as the app starts on it, on the stand-in server's home data. */
@RunWith(RobolectricTestRunner.class)
public class ZfbHomeFragmentTest {

	private WealthServer server;
	private MainActivity host;
	/** The host calls made since recordHostCalls, as "name(arguments)". */
	private final List<String> calls = new ArrayList<>();

	@Before
	public void start() throws Exception {
		server = WealthServer.start();
		// A phone is in touch mode: no view takes focus and scrolls the page away from its top.
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		host = Launch.mainActivity();
		// The tests read these sections at once, so start waits until the info list has rows and
		// the banner pager has an adapter.
		waitFor(() -> group(R.id.info_con).getChildCount() > 0 && pager(R.id.viewpager).getAdapter() != null);
	}

	@After
	public void stop() {
		// loggedIn is static and some tests set it to true, so it is reset here so that the next
		// test starts as a guest.
		Globals.loggedIn = false;
		server.stop();
	}

	private ViewGroup group(int id) {
		return (ViewGroup) host.findViewById(id);
	}

	private ViewPager pager(int id) {
		return (ViewPager) host.findViewById(id);
	}

	private int courses() {
		return ((GridView) host.findViewById(R.id.course_gridview)).getAdapter().getCount();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** A finger drags the page down from its top and lets go. */
	private void pullToRefresh() {
		pullToRefresh(host.findViewById(R.id.swiperefreshlayout));
	}

	/** Pulls this pull-to-refresh layout down past the refresh distance, as a finger does. */
	static void pullToRefresh(View swipe) {
		long t = SystemClock.uptimeMillis();
		// The drag runs from y 10 to y 300, which is 290 px. That is past the layout's 64 dp pull
		// distance up to density 4.5.
		float x = swipe.getWidth() / 2f;
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
		// The move lets the layout intercept the gesture from its child, so the release reaches
		// the layout's own onTouchEvent.
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 300, 0));
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, 300, 0));
	}

	/** From now on every host call of the app is recorded before the host runs it. */
	private void recordHostCalls() throws Exception {
		// This swaps the proxy's private target for a recording proxy that passes each call on to
		// the same HostActivity. Calls made before this point are not seen, and the swap is never
		// undone.
		InvocationProxy handler = (InvocationProxy) Proxy.getInvocationHandler(AppEnvironment.getProxyContext());
		Field target = InvocationProxy.class.getDeclaredField("target");
		target.setAccessible(true);
		HostActivity real = (HostActivity) target.get(handler);
		target.set(handler, Proxy.newProxyInstance(HostActivity.class.getClassLoader(),
				new Class<?>[] { HostActivity.class }, (proxy, method, args) -> {
					List<String> described = new ArrayList<>();
					// A proxy receives null arguments for a method that takes none.
					for (Object arg : args == null ? new Object[0] : args) {
						described.add(describe(arg));
					}
					calls.add(method.getName() + "(" + String.join(", ", described) + ")");
					return method.invoke(real, args);
				}));
	}

	/** A model by its class and id, any other value as it prints. */
	private static String describe(Object arg) {
		// A class in a ".model" package prints by the first of these public fields that it has,
		// for example "Article 1". Any other value prints as itself, so a plain id shows as
		// "openProduct(1)".
		if (arg != null && arg.getClass().getPackage().getName().endsWith(".model")) {
			for (String id : new String[] { "id", "recordId", "productId" }) {
				try {
					return arg.getClass().getSimpleName() + " " + arg.getClass().getField(id).get(arg);
				} catch (ReflectiveOperationException e) {
					// not this model's id
				}
			}
		}
		return String.valueOf(arg);
	}

	@Test
	public void eachSectionShowsTheStandInsItems() {
		ViewGroup info = group(R.id.info_con);
		assertEquals(6, info.getChildCount()); // three rows, each with its line
		assertEquals("央行下调存款准备金率", text(info.getChildAt(0), R.id.info_name));
		assertEquals("99+", text(info.getChildAt(0), R.id.like_num));
		assertEquals(2, pager(R.id.fire_viewpager).getAdapter().getCount());
		assertEquals("24.7%", text(pager(R.id.fire_viewpager).getChildAt(0), R.id.tv_fire_product_percent));
		assertEquals(2, group(R.id.vg_hot).getChildCount());
		ViewGroup secondHand = group(R.id.second_hand_data_con);
		assertEquals(3, secondHand.getChildCount()); // two trust transfers, one buyback
		assertEquals("稳盈1号收益权转让", text(secondHand.getChildAt(0), R.id.tv_product_name));
		assertEquals("8.5%", text(secondHand.getChildAt(2), R.id.tv_profit));
		assertEquals(2, group(R.id.xtb_data_con).getChildCount());
		assertEquals("75000元", text(group(R.id.xtb_data_con).getChildAt(0), R.id.tv_avail_amount));
		assertEquals(3, courses());
		for (int id : new int[] { R.id.fire_product_con, R.id.hot_product_con, R.id.second_hand_con, R.id.xtb_con,
				R.id.vg_course }) {
			assertEquals(View.VISIBLE, host.findViewById(id).getVisibility());
		}
	}

	@Test
	public void anEmptySectionHidesAndShowsAgainWhenALaterLoadHasItems() throws Exception {
		// This copy is needed because table hands back the server's own list, which the lines
		// below change in place.
		List<JSONObject> rows = new ArrayList<>(server.table("homeRecommend"));
		server.table("homeRecommend").removeIf(row -> row.optString("section").matches("courseList|hotProList"));
		pullToRefresh();
		waitFor(() -> host.findViewById(R.id.vg_course).getVisibility() == View.GONE);
		assertEquals(View.GONE, host.findViewById(R.id.hot_product_con).getVisibility());

		server.table("homeRecommend").clear();
		server.table("homeRecommend").addAll(rows);
		pullToRefresh();
		waitFor(() -> host.findViewById(R.id.vg_course).getVisibility() == View.VISIBLE);
		assertEquals(3, courses());
		assertEquals(View.VISIBLE, host.findViewById(R.id.hot_product_con).getVisibility());
		assertEquals(2, group(R.id.vg_hot).getChildCount());
	}

	@Test
	public void pullToRefreshLoadsThePageAgain() throws Exception {
		server.table("homeRecommend").add(new JSONObject().put("section", "list").put("id", 9).put("name", "新发资讯"));
		pullToRefresh();
		// There are now four rows with a line each, so 8 children. The new row comes after the
		// first three, at child 6.
		waitFor(() -> group(R.id.info_con).getChildCount() == 8);
		assertEquals("新发资讯", text(group(R.id.info_con).getChildAt(6), R.id.info_name));
	}

	@Test
	public void bannersScrollAndATapOpensWhatTheBannerPointsAt() throws Exception {
		ViewPager banners = pager(R.id.viewpager);
		assertEquals(4, banners.getAdapter().getCount());
		// One banner interval moves the pager from page 0 to page 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppEnvironment.bannerInterval));
		assertEquals(1, banners.getCurrentItem());

		recordHostCalls();
		for (int position = 0; position < 4; position++) {
			banners.setCurrentItem(position, false);
			shadowOf(Looper.getMainLooper()).idle();
			// The pager keeps only the pages near the current one as children, in no fixed order.
			// The page is therefore found by its banner id, which is position + 1.
			for (int i = 0; i < banners.getChildCount(); i++) {
				View page = banners.getChildAt(i);
				if (((Banner) page.getTag()).id == position + 1) {
					page.performClick();
				}
			}
		}
		// Three banners lead to host calls. The fourth starts a web intent, which is checked
		// below.
		assertTrue(calls.toString(), calls.containsAll(Arrays.asList("openProduct(1)", "openArticle(Article 1)",
				"openInvestDetail(InvestDetail 1)")));
		Intent web = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.wealth-portal.example/activity/1.html", web.getDataString());
	}

	@Test
	public void itemsAndMoreButtonsOpenTheirScreens() throws Exception {
		recordHostCalls();
		for (int id : new int[] { R.id.ibtn_second_hand, R.id.ibtn_info, R.id.info_album, R.id.ibtn_course,
				R.id.course_album, R.id.xtb_album }) {
			host.findViewById(id).performClick();
		}
		group(R.id.info_con).getChildAt(0).performClick();
		group(R.id.second_hand_data_con).getChildAt(0).performClick();
		group(R.id.second_hand_data_con).getChildAt(2).performClick();
		GridView grid = (GridView) host.findViewById(R.id.course_gridview);
		grid.getAdapter().getView(0, null, grid).performClick();
		View fireCard = pager(R.id.fire_viewpager).getChildAt(0);
		// This is the index of the first call made by the guest's tap.
		int guestTap = calls.size();
		fireCard.performClick();
		assertTrue(calls.get(guestTap).startsWith("requireLogin(")); // a guest signs in first
		Globals.loggedIn = true;
		fireCard.performClick();
		fireCard.findViewById(R.id.btn_fire_subscribe).performClick();
		group(R.id.vg_hot).getChildAt(0).performClick();
		group(R.id.xtb_data_con).getChildAt(0).performClick();
		assertTrue(calls.toString(), calls.containsAll(Arrays.asList("openSecondHand()", "openInfo()", "openCourse()",
				"openXtb()", "openArticle(ArticleDetail 1)", "openBenefitDetail(BenefitTransfer 1)",
				"openInvestDetail(InvestDetail 1)", "openArticle(Article 1)", "subscribeProduct(Product 1)",
				"openProduct(Product 1)", "subscribeProduct(Product 3)", "openProduct(ProductSummary 1)")));

		host.findViewById(R.id.ibtn_big_invest).performClick();
		assertTrue(host.findViewById(R.id.product_btn).isSelected());
	}

	@Test
	public void theReleasePopupsEntriesOpenTheReleasePageOnTheirTab() throws Exception {
		recordHostCalls();
		View release = host.findViewById(R.id.tv_release);
		release.performClick();
		// Recording started just before this, so call 0 is the one made by the release tap.
		assertTrue(calls.get(0).startsWith("requireLogin("));

		Globals.loggedIn = true;
		for (int tab = 0; tab < 3; tab++) {
			release.performClick();
			PopupWindow popup = shadowOf(Device.app()).getLatestPopupWindow();
			assertTrue(popup.isShowing());
			ListView entries = (ListView) popup.getContentView().findViewById(R.id.gvgroup);
			assertEquals(3, entries.getAdapter().getCount());
			// Position and id are both the tab.
			entries.performItemClick(null, tab, tab);
			assertTrue(calls.toString(), calls.contains("openRelease(" + tab + ")"));
			assertTrue(!popup.isShowing());
			// The release page opened over the home page: back to the home page.
			AppEnvironment.getProxyContext().goBack();
			// This runs what going back posted before the next round opens the popup again.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		}
	}
}
