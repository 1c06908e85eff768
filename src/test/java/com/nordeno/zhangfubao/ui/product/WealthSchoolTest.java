package com.nordeno.zhangfubao.ui.product;

import static com.nordeno.zhangfubao.AppDriver.pause;
import static com.nordeno.zhangfubao.AppDriver.settle;
import static com.nordeno.zhangfubao.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nordeno.zhangfubao.Device;
import com.nordeno.zhangfubao.Launch;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.activity.MainActivity;
import com.nordeno.zhangfubao.api.Constants;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.model.Article;
import com.nordeno.zhangfubao.model.Banner;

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

/** The wealth school and its course screens, from the app's start on the stand-in's seed data. */
@RunWith(RobolectricTestRunner.class)
public class WealthSchoolTest {

	private WealthServer server;
	private MainActivity host;

	@Before
	public void start() throws Exception {
		server = WealthServer.start();
		host = Launch.mainActivity();
	}

	@After
	public void stop() {
		Globals.loggedIn = false;
		// Statics are reset here, or the next test would start signed in.
		Constants.cookie = "";
		server.stop();
	}

	/** The top page's view. */
	private View top() {
		ViewGroup pages = (ViewGroup) host.findViewById(R.id.main_fullscreen);
		return pages.getChildAt(pages.getChildCount() - 1);
	}

	@SuppressWarnings("unchecked")
	private <T extends View> T view(int id) {
		return (T) top().findViewById(id);
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	/** The items of an adapter view on the top page, without a list's footer. */
	private List<Object> items(int id) {
		Adapter adapter = ((AdapterView<?>) view(id)).getAdapter();
		// Lists with a footer wrap their adapter. It is unwrapped so the footer is not counted.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		List<Object> items = new ArrayList<>();
		// No adapter yet counts as no items.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			items.add(adapter.getItem(i));
		}
		return items;
	}

	private List<String> courseNames() {
		List<String> names = new ArrayList<>();
		for (Object course : items(R.id.gridView)) {
			names.add(((Article) course).name);
		}
		return names;
	}

	private void tapItem(int id, int position) {
		AdapterView<?> list = view(id);
		// Children exist only for laid-out rows, so the position must be on screen.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
				list.getItemIdAtPosition(position));
	}

	/** Scrolls a list or grid on the top page down, as a finger does, until it holds count items. */
	private void scrollUntil(int id, int count) throws InterruptedException {
		waitFor(() -> {
			AbsListView list = view(id);
			// Scrolling half a height per poll, like a drag, reaches the end and loads the next
			// page. The count must match exactly, so an overshoot never passes.
			list.scrollListBy(list.getHeight() / 2);
			return items(id).size() == count;
		});
	}

	/** The grid of the popup the last tap opened. */
	private static AdapterView<?> popup() {
		PopupWindow popup = shadowOf(Device.app()).getLatestPopupWindow();
		return (AdapterView<?>) popup.getContentView().findViewById(R.id.gvgroup);
	}

	private static List<String> popupRows() {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < popup().getCount(); i++) {
			rows.add(String.valueOf(popup().getItemAtPosition(i)));
		}
		return rows;
	}

	/** Opens the wealth school from the home tab and waits for its modules, courses and specialists. */
	private void openSchool() throws InterruptedException {
		host.findViewById(R.id.ibtn_course).performClick();
		// These are the seed counts: 6 recommended courses, 4 modules and 6 specialists.
		waitFor(() -> items(R.id.gv_recomment).size() == 6 && items(R.id.gv_category).size() == 4
				&& ((ViewGroup) view(R.id.vg_recomment_data)).getChildCount() == 6);
	}

	@Test
	public void theSchoolShowsBannersModulesRecommendedCoursesAndSpecialists() throws Exception {
		openSchool();
		ViewPager banners = view(R.id.viewpager);
		waitFor(() -> banners.getAdapter() != null);
		assertEquals(3, banners.getAdapter().getCount());
		assertEquals("理财入门", String.valueOf(items(R.id.gv_category).get(0)));
		assertEquals("理财入门第1课", ((Article) items(R.id.gv_recomment).get(2)).name);
		assertTrue(view(R.id.vg_recomment).isShown());
		View firstSpecialist = ((ViewGroup) view(R.id.vg_recomment_data)).getChildAt(0);
		assertEquals("王明", ((TextView) firstSpecialist.findViewById(R.id.special_name)).getText().toString());

		// the first banner points at course 1; its address comes only after the page's slide ended
		banners.setCurrentItem(0, false);
		WebView page;
		// The click and settle run while the server object is locked. The address is polled only
		// after the lock is released.
		synchronized (server) {
			for (int i = 0; i < banners.getChildCount(); i++) {
				// Each page's tag is its Banner, and only the one with id 1 is clicked.
				if (((Banner) banners.getChildAt(i).getTag()).id == 1) {
					banners.getChildAt(i).performClick();
				}
			}
			settle();
			page = view(R.id.webview);
		}
		waitFor(() -> "http://www.portal.example/wealth/course/page?id=1".equals(shadowOf(page).getLastLoadedUrl()));
	}

	@Test
	public void theFrontPageShowsEveryModuleAndEveryRecommendedCourse() throws Exception {
		// Adding a fifth module and marking every course recommended gives 5 modules and 23
		// courses on the front page.
		server.table("courseModules").add(new JSONObject().put("id", 5).put("name", "保险课堂").put("state", 1));
		for (JSONObject course : server.table("courses")) {
			course.put("recommend", 1);
		}
		host.findViewById(R.id.ibtn_course).performClick();
		waitFor(() -> items(R.id.gv_category).size() == 5 && items(R.id.gv_recomment).size() == 23);
		assertAllShown(R.id.gv_category);
		assertAllShown(R.id.gv_recomment);
	}

	/** The grid lays out each of its items whole, the page's scroll view scrolling to them. */
	private void assertAllShown(int id) {
		ViewGroup grid = view(id);
		assertEquals(items(id).size(), grid.getChildCount());
		View last = grid.getChildAt(grid.getChildCount() - 1);
		// The last item ends inside the grid's height, so the grid is sized to all its rows
		// instead of scrolling inside itself.
		assertTrue(last.getBottom() <= grid.getHeight());
	}

	@Test
	public void aModuleListsItsCoursesByTypeFromThePopupsAndPages() throws Exception {
		openSchool();
		tapItem(R.id.gv_category, 1);
		// the first page is fetched for the module's first type, the one the type button shows
		waitFor(() -> courseNames().equals(Arrays.asList("信托入门第一课", "读懂信托合同")));
		assertEquals("信托投资", text(R.id.btn_info_category));
		assertEquals("信托基础", text(R.id.btn_info_type));

		view(R.id.btn_info_type).performClick();
		assertEquals(Arrays.asList("信托基础", "信托案例"), popupRows());
		// Position 1 is the second type, 信托案例.
		popup().performItemClick(null, 1, 1);
		waitFor(() -> courseNames().equals(Arrays.asList("信托案例第1课", "信托案例第2课")));

		view(R.id.btn_info_category).performClick();
		assertEquals(Arrays.asList("理财入门", "信托投资", "基金课堂", "专家讲座"), popupRows());
		popup().performItemClick(null, 0, 0);
		// A module page holds 10 courses. The scroll below loads 2 more, 12 in all.
		waitFor(() -> courseNames().size() == 10);
		assertEquals("基础知识", text(R.id.btn_info_type));
		scrollUntil(R.id.gridView, 12);
		assertEquals("理财入门第12课", courseNames().get(11));
	}

	@Test
	public void aModuleWithoutTypesOpenedAfterAnotherListsItsOwnCourses() throws Exception {
		openSchool();
		tapItem(R.id.gv_category, 1);
		waitFor(() -> courseNames().size() == 2);
		view(R.id.goback).performClick();
		waitFor(() -> view(R.id.gv_category) != null);
		tapItem(R.id.gv_category, 3);
		waitFor(() -> courseNames().equals(Arrays.asList("专家讲座第1课", "专家讲座第2课")));
	}

	@Test
	public void aSpecialistsCoursesLoadOnceThoughTheyAreMoreThanAPage() throws Exception {
		openSchool();
		((ViewGroup) view(R.id.vg_recomment_data)).getChildAt(0).performClick();
		waitFor(() -> courseNames().size() == 14);
		// Four half-height scrolls would have loaded a page if the grid asked for more.
		for (int i = 0; i < 4; i++) {
			AbsListView grid = view(R.id.gridView);
			grid.scrollListBy(grid.getHeight() / 2);
			pause();
		}
		assertEquals(14, courseNames().size());
		// 13 is the position of the 14th course, so the grid reaches its end with nothing added.
		assertEquals(13, ((AbsListView) view(R.id.gridView)).getLastVisiblePosition());
		assertEquals("专家讲座第2课", courseNames().get(13));
	}

	@Test
	public void aCourseShowsItsPageAndCountsAndALikeNeedsSignIn() throws Exception {
		openSchool();
		tapItem(R.id.gv_recomment, 0);
		waitFor(() -> "30".equals(text(R.id.tv_like)));
		assertEquals("210", text(R.id.tv_viewnum));
		WebView page = view(R.id.webview);
		waitFor(() -> "http://www.portal.example/wealth/course/page?id=1".equals(shadowOf(page).getLastLoadedUrl()));

		view(R.id.vg_like).performClick();
		// Liking while signed out opens the sign-in page.
		waitFor(() -> view(R.id.et_phone) != null && view(R.id.et_phone).isShown());
		((TextView) view(R.id.et_phone)).setText("13800000001");
		((TextView) view(R.id.et_password)).setText("abc123");
		view(R.id.btn_sign_in).performClick();
		waitFor(() -> view(R.id.vg_like) != null && Globals.loggedIn);

		view(R.id.vg_like).performClick();
		// The like raises the count from 30 to 31 and stores one row.
		waitFor(() -> "31".equals(text(R.id.tv_like)));
		JSONObject like = server.table("courseLikes").get(0);
		assertEquals(1, like.getLong("userId"));
		assertEquals(1, like.getLong("courseId"));

		// This only checks that the share tap does not throw.
		view(R.id.btn_share).performClick();
	}

	@Test
	public void aFullScreenVideoCoversTheCourseUntilItIsHidden() throws Exception {
		openSchool();
		tapItem(R.id.gv_recomment, 0);
		WebView page = view(R.id.webview);
		waitFor(() -> shadowOf(page).getWebChromeClient() != null);
		WebChromeClient chrome = shadowOf(page).getWebChromeClient();
		List<String> hidden = new ArrayList<>();
		View video = new View(host);

		// This records the callback's call, which hiding the view must make once.
		chrome.onShowCustomView(video, () -> hidden.add("hidden"));
		ViewGroup fullScreen = view(R.id.fullscreen_custom_content);
		assertEquals(View.VISIBLE, fullScreen.getVisibility());
		assertEquals(video, fullScreen.getChildAt(0));
		// The content is INVISIBLE, not GONE, while the video covers it.
		assertEquals(View.INVISIBLE, view(R.id.main_content).getVisibility());

		chrome.onHideCustomView();
		assertEquals(View.GONE, fullScreen.getVisibility());
		assertEquals(0, fullScreen.getChildCount());
		assertEquals(View.VISIBLE, view(R.id.main_content).getVisibility());
		assertEquals(Arrays.asList("hidden"), hidden);
	}

	@Test
	public void theSpecialistListPagesAndARowOpensTheSpecialistsCourses() throws Exception {
		openSchool();
		view(R.id.vg_recomment_more).performClick();
		// The first page holds 10 specialists. The scroll at the end loads 2 more.
		waitFor(() -> items(R.id.listView).size() == 10);
		ListView list = view(R.id.listView);
		waitFor(() -> list.getChildCount() > 0);
		// The second row's specialist has 4 courses.
		list.getChildAt(1).performClick();
		waitFor(() -> courseNames().size() == 4);
		assertEquals("信托入门第一课", courseNames().get(0));

		view(R.id.goback).performClick();
		waitFor(() -> view(R.id.listView) != null);
		scrollUntil(R.id.listView, 12);
	}

	@Test
	public void courseSearchAsksForAWordThenFindsCoursesByNameAndPages() throws Exception {
		openSchool();
		view(R.id.iv_search).performClick();
		waitFor(() -> view(R.id.et_search_keyword) != null);
		view(R.id.tv_search_info).performClick();
		assertEquals("请输入搜索条件", ShadowToast.getTextOfLatestToast());
		// This gives a search time to run, and none must have been made.
		pause();
		assertEquals(0, courseNames().size());

		((TextView) view(R.id.et_search_keyword)).setText(" 理财 ");
		view(R.id.tv_search_info).performClick();
		waitFor(() -> courseNames().size() == 10);
		scrollUntil(R.id.gridView, 12);
		assertEquals("理财入门第12课", courseNames().get(11));
	}
}
