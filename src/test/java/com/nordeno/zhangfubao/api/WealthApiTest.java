package com.nordeno.zhangfubao.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.nordeno.zhangfubao.Device;
import com.nordeno.zhangfubao.Launch;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.error.ServiceException;
import com.nordeno.zhangfubao.model.InvestDetail;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.ui.adapter.PagingState;

import com.sun.net.httpserver.HttpServer;

import standin.WealthServer;

/** WealthApi as the app's tasks call it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WealthApiTest {

	private WealthServer server;
	private final WealthApi api = WealthApi.getInstance();

	@Before
	public void start() throws Exception {
		server = WealthServer.start();
		// The API is called with the app started, as its tasks call it.
		Launch.mainActivity();
		// No session at the start: the call that needs login depends on this.
		Constants.cookie = "";
	}

	@After
	public void stop() {
		// The static login flag is reset so the next test starts logged out.
		Globals.loggedIn = false;
		server.stop();
	}

	@Test
	public void aWrongPasswordFailsWithTheServersMessageAndTheRightOneSetsTheUser() {
		try {
			api.login("13800000001", "wrong");
			fail();
		} catch (ServiceException e) {
			assertEquals(203, e.getCode());
			// Code 203 maps to the app's username_or_password_error string.
			assertEquals(Device.app().getString(R.string.username_or_password_error), e.getDetail());
		}
		assertFalse(Globals.loggedIn);

		// disabledValue is 0 after a successful login.
		assertEquals(0, api.login("13800000001", "abc123").disabledValue);
		assertTrue(Globals.loggedIn);
		assertEquals("张三", Globals.user.name);
		assertEquals("13800000001", Globals.user.username);
		assertEquals("abc123", Globals.user.password);
	}

	@Test
	public void aPageInsteadOfJsonFailsTheLoginOfASignedInUserOnce() throws Exception {
		api.login("13800000001", "abc123");
		// a network's sign-in portal answers every address with its own page
		HttpServer portal = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		portal.createContext("/", exchange -> {
			byte[] page = "<html><body>Wi-Fi sign-in</body></html>".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		portal.start();
		// Setting the HTTP proxy port to the portal sends the next request to its page.
		System.setProperty("http.proxyPort", String.valueOf(portal.getAddress().getPort()));
		try {
			// An answer that is not JSON gives -1 rather than an exception.
			assertEquals(-1, api.login("13800000001", "abc123").disabledValue);
		} finally {
			portal.stop(0);
		}
	}

	@Test
	public void aPagedListGivesPageOneThenPageTwoAndStopsAtTotalNum() {
		PagingState paging = new PagingState();
		List<Integer> sizes = new ArrayList<Integer>();
		// The size check stops the loop after three pages if the list never fills.
		while (!paging.isFull() && sizes.size() < 3) {
			List list = new ArrayList();
			// Pages are 1-based, so a held page of 0 is requested as page 1.
			Selection result = api.listBuybacks(list, paging.getPage() + 1);
			// result.index carries the total, 12 here, so the pages hold 10 and then 2.
			paging.setPageSize(result.index);
			paging.addCount(list.size());
			paging.setPage(paging.getPage() + 1);
			sizes.add(list.size());
			if (paging.getPage() == 2) {
				// The second page starts at id 11, right after the first ten.
				assertEquals(11, ((InvestDetail) list.get(0)).id);
			}
		}
		assertEquals(12, paging.getPageSize());
		assertEquals("[10, 2]", sizes.toString());
	}

	@Test
	public void aCallThatNeedsLoginGetsRet2WithoutASession() {
		try {
			// The cookie was cleared before the test, so there is no session.
			api.updateUserInfo(0, "王五");
			fail();
		} catch (ServiceException e) {
			assertEquals(2, e.getCode());
		}
	}
}
