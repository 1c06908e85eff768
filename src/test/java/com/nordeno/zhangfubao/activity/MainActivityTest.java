package com.nordeno.zhangfubao.activity;

import static com.nordeno.zhangfubao.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.Launch;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.host.HostActivity;
import com.nordeno.zhangfubao.ui.product.OverlayPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.WealthServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private WealthServer server;
	private MainActivity host;
	private HostActivity app;

	/** A page as the screens make them: built on open into the full-screen container. */
	static class Page extends OverlayPage {
		View root;
		/**
		 * Counts show() calls: one on open, and another when the page above it closes.
		 */
		int shows;

		@Override protected void initViews() {}
		@Override protected void buildViews() {
			root = new TextView(host.getContext());
			host.addContentFullScreen(root);
		}
		@Override protected void onEnterFinished() {}
		@Override protected void releaseViews() { host.removeContentFullScreen(root); }
		@Override protected View getRootView() { return root; }
		@Override public void show() {
			shows++;
			super.show();
		}
	}

	@Before
	public void start() throws Exception {
		server = WealthServer.start();
		host = Launch.mainActivity();
		app = AppEnvironment.getProxyContext();
	}

	@After
	public void stop() {
		// The static login flag outlives the test, so it is reset to let the next test start
		// logged out.
		Globals.loggedIn = false;
		server.stop();
	}

	private List<View> fullScreen() {
		ViewGroup group = (ViewGroup) host.findViewById(R.id.main_fullscreen);
		List<View> views = new ArrayList<>();
		for (int i = 0; i < group.getChildCount(); i++) {
			views.add(group.getChildAt(i));
		}
		return views;
	}

	@Test
	public void startsOnTheHomeTabAndTheMenuMovesTheHighlight() {
		assertTrue(host.findViewById(R.id.main_menu).isShown());
		assertTrue(host.findViewById(R.id.zfb_btn).isSelected());
		host.findViewById(R.id.account_btn).performClick();
		assertTrue(host.findViewById(R.id.account_btn).isSelected());
		assertFalse(host.findViewById(R.id.zfb_btn).isSelected());
		host.findViewById(R.id.product_btn).performClick();
		assertTrue(host.findViewById(R.id.product_btn).isSelected());
		assertFalse(host.findViewById(R.id.account_btn).isSelected());
	}

	@Test
	public void backClosesTheTopPageAndShowsTheOneBelowUntilTheTabRootLeavesTheApp() {
		Page below = new Page();
		Page top = new Page();
		below.open();
		settle();
		top.open();
		settle();
		assertEquals(Arrays.asList(below.root, top.root), fullScreen());

		// Closing is animated. The top page stays in the container until settle lets the animation
		// end.
		host.onBackPressed();
		host.onBackPressed(); // ignored while the closing page animates
		settle();
		assertEquals(Arrays.asList(below.root), fullScreen());
		// Two shows: one for its own open and one for being shown again when the page above
		// closed.
		assertEquals(2, below.shows);
		assertEquals(View.VISIBLE, below.root.getVisibility());

		// goBack through the host proxy closes the last page in the same way the back key does.
		app.goBack();
		settle();
		assertTrue(fullScreen().isEmpty());
		assertFalse(host.isFinishing());
		// With no page left at the tab root, back finishes the activity.
		host.onBackPressed();
		assertTrue(host.isFinishing());
	}

	@Test
	public void requireLoginOpensSignInWhenLoggedOutAndRunsTheCallbackWhenLoggedIn() {
		List<String> done = new ArrayList<>();
		app.requireLogin(() -> done.add("done"));
		settle();
		// When logged out, the sign-in page opens and the callback waits.
		assertTrue(host.findViewById(R.id.et_phone).isShown());
		assertTrue(done.isEmpty());

		// Leaving sign-in drops its callback. The list below ends with one entry, from the
		// logged-in call only.
		host.onBackPressed();
		settle();
		assertTrue(fullScreen().isEmpty());

		Globals.loggedIn = true;
		// When logged in, the callback runs at once, before any settle, and no page opens.
		app.requireLogin(() -> done.add("done"));
		assertEquals(Arrays.asList("done"), done);
		assertTrue(fullScreen().isEmpty());
	}
}
