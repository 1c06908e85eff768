package com.nordeno.zhangfubao.task;

import static com.nordeno.zhangfubao.AppDriver.pause;
import static com.nordeno.zhangfubao.AppDriver.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.Device;
import com.nordeno.zhangfubao.HostCalls;
import com.nordeno.zhangfubao.Launch;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.activity.MainActivity;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.model.ArticleDetail;
import com.nordeno.zhangfubao.model.VersionInfo;
import com.nordeno.zhangfubao.ui.dialog.AdDialog;
import com.nordeno.zhangfubao.ui.dialog.AlertDialog;
import com.nordeno.zhangfubao.ui.dialog.ConfirmDialog;
import com.nordeno.zhangfubao.util.FileStorage;
import com.nordeno.zhangfubao.util.PrefsHelper;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import standin.WealthServer;

/** What the app does by itself at start (update check, pop-up activity) and the PDF download. */
@RunWith(RobolectricTestRunner.class)
public class StartTasksTest {

	private WealthServer server;
	private Application app;
	private JSONObject version;
	private JSONObject activity;

	@Before
	public void start() throws Exception {
		app = Device.app();
		server = WealthServer.start();
		// These rows are read by the server when the app asks for them, so changing them before
		// launch changes what the app receives.
		version = server.table("versions").get(0);
		activity = server.table("popActivities").get(0);
		// Static state left by an earlier test would change or skip the start tasks.
		Globals.latestVersion = new VersionInfo();
		// Null means no pop-up activity has been loaded yet. The tests wait for it to be set.
		AppData.popActivity = null;
	}

	@After
	public void stop() {
		server.stop();
	}

	private static Dialog shown(Class<? extends Dialog> type) throws InterruptedException {
		// Only the latest dialog counts, and it must be of the given type and showing.
		waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private Intent startedActivity() throws InterruptedException {
		// It peeks while waiting, so the intent is still there for getNextStartedActivity.
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void aNewerVersionOffersTheUpgradeWhichDownloadsTheApkRetryingAFailedTryAndOpensTheInstaller()
			throws Exception {
		byte[] apk = "PK-new-version".getBytes(StandardCharsets.UTF_8);
		AtomicInteger tries = new AtomicInteger();
		HttpServer downloads = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		downloads.createContext("/", exchange -> {
			// The first request fails with 503 and later ones serve the apk, so two tries means
			// one retry.
			if (tries.incrementAndGet() == 1) {
				exchange.sendResponseHeaders(503, -1);
			} else {
				exchange.sendResponseHeaders(200, apk.length);
				exchange.getResponseBody().write(apk);
			}
			exchange.close();
		});
		downloads.start();
		try {
			// versionCode 2 is above the app's 1. State 1 offers the upgrade, and state 2 forces
			// it.
			version.put("versionCode", 2).put("state", 1)
					.put("url", "http://localhost:" + downloads.getAddress().getPort() + "/zhangfubao-2.apk");
			Launch.mainActivity();
			Dialog offer = shown(ConfirmDialog.class);
			assertEquals("掌富宝有新版本啦!", text(offer, R.id.tv_title));
			assertEquals("1. 全新首页\n2. 修复已知问题", text(offer, R.id.tv_content));
			offer.findViewById(R.id.btn_yes).performClick();

			Intent install = startedActivity();
			assertEquals(2, tries.get());
			assertEquals("application/vnd.android.package-archive", install.getType());
			File file = new File(install.getData().getPath());
			// The apk is saved under a fixed name in the app directory, not under the URL's file
			// name.
			assertEquals(new File(FileStorage.getAppDir(), "zhangfubao.apk"), file);
			assertEquals("PK-new-version", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			assertEquals(100, PrefsHelper.getDownloadPercent());
		} finally {
			downloads.stop(0);
		}
	}

	@Test
	public void aForcedUpgradeStaysUpAndCancellingItLeavesTheApp() throws Exception {
		version.put("versionCode", 2).put("state", 2);
		MainActivity host = Launch.mainActivity();
		Dialog forced = shown(AlertDialog.class);
		// The button text shows that this is the forced dialog.
		assertEquals("现在升级", text(forced, R.id.btn_ok));
		forced.findViewById(R.id.btn_ok).performClick();
		// The forced dialog stays open after its button is pressed. Only cancelling it finishes
		// the activity.
		assertTrue(forced.isShowing());
		forced.cancel();
		assertTrue(host.isFinishing());
	}

	@Test
	public void theSameVersionAsTheAppsOffersNothing() throws Exception {
		Launch.mainActivity();
		// It waits until the check has loaded version 1, then pause gives any late dialog a chance
		// to be posted.
		waitFor(() -> Globals.latestVersion.versionCode == 1);
		pause();
		assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
		assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
	}

	@Test
	public void thePopUpActivityShowsItsImageAndButtonAtMostThreeTimesAndItsButtonOpensTheActivity()
			throws Exception {
		activity.put("type", 2);
		// Status 2 for activity 7 means two earlier shows. This start is the third and raises it
		// to 3.
		PrefsHelper.setActivityStatus(app, 7, 2);
		Launch.mainActivity();
		// Recording starts after launch, so only calls made from here on are seen.
		HostCalls calls = HostCalls.record();
		Dialog ad = shown(AdDialog.class);
		assertEquals("立即参与", text(ad, R.id.btn_action));
		// The image loads on its own thread after the dialog is shown.
		waitFor(() -> ((ImageView) ad.findViewById(R.id.iv_ads)).getDrawable() != null);
		assertEquals(3, PrefsHelper.getActivityStatus(app, 7));

		ad.findViewById(R.id.btn_action).performClick();
		assertFalse(ad.isShowing());
		List<Object> opened = calls.firstArguments("openActivityDetail");
		assertEquals(1, opened.size());
		ArticleDetail detail = (ArticleDetail) opened.get(0);
		assertEquals(21, detail.id);
		assertEquals("夏季理财节", detail.name);
		assertEquals("http://www.wealth-portal.example/activity/7.html", detail.url);

		// The fourth start shows it no more.
		AppData.popActivity = null;
		Launch.mainActivity();
		waitFor(() -> AppData.popActivity != null);
		pause();
		// The latest dialog is still the earlier one, so no new pop-up was shown.
		assertEquals(ad, ShadowDialog.getLatestDialog());
	}

	/** Opens a product from the started app and gives its page's web view. */
	private static WebView productPage() throws Exception {
		MainActivity host = Launch.mainActivity();
		AppEnvironment.getProxyContext().openProduct(1L);
		waitFor(() -> host.findViewById(R.id.webview) != null);
		return (WebView) host.findViewById(R.id.webview);
	}

	@Test
	public void aPdfLinkInAProductsPageIsDownloadedIntoTheAppDirectoryAndHandedToAViewer() throws Exception {
		WebView page = productPage();
		// true means the app takes over the PDF link instead of letting the web view load it.
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
				"http://www.wealth-portal.example/files/report-2015.pdf"));
		Intent view = startedActivity();
		assertEquals("application/pdf", view.getType());
		// The PDF keeps the last segment of its URL as its name.
		File file = new File(FileStorage.getAppDir(), "report-2015.pdf");
		assertEquals(file, new File(view.getData().getPath()));
		assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("report-2015.pdf"));
	}

	@Test
	public void aPdfBrokenOffMidwayIsDownloadedWholeOnTheNextTap() throws Exception {
		byte[] pdf = "%PDF-1.4 the whole report".getBytes(StandardCharsets.UTF_8);
		AtomicInteger tries = new AtomicInteger();
		HttpServer files = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		files.createContext("/", exchange -> {
			boolean cut = tries.incrementAndGet() == 1;
			// A length of 0 means a chunked response, so no content length reveals the cut.
			exchange.sendResponseHeaders(200, 0);
			// The first try sends 8 bytes and then drops the connection.
			exchange.getResponseBody().write(pdf, 0, cut ? 8 : pdf.length);
			exchange.getResponseBody().flush();
			if (cut)
				throw new IOException("connection lost");
			exchange.close();
		});
		files.start();
		try {
			WebView page = productPage();
			String url = "http://localhost:" + files.getAddress().getPort() + "/report-2016.pdf";
			shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
			// The broken download shows this toast, and its partial file must not be reused on the
			// next tap.
			waitFor(() -> "获取网络文件失败".equals(ShadowToast.getTextOfLatestToast()));
			shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
			Intent view = startedActivity();
			// Exactly two requests: the second tap downloads the file again instead of opening the
			// 8 bytes.
			assertEquals(2, tries.get());
			assertArrayEquals(pdf, Files.readAllBytes(new File(view.getData().getPath()).toPath()));
		} finally {
			files.stop(0);
		}
	}
}
