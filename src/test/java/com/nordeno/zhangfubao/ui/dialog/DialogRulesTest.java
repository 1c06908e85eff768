package com.nordeno.zhangfubao.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nordeno.zhangfubao.Device;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.ui.widget.ChooseDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Each test shows a dialog through the app's helper and then reads back the latest dialog that
 * Robolectric recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogRulesTest {

	private Activity activity;
	/**
	 * Listener calls are recorded in the order they run, so one list shows both which callbacks
	 * fired and their order. JUnit builds a new instance for each test, so the list starts empty
	 * every time.
	 */
	private final List<Object> seen = new ArrayList<>();

	@Before
	public void setUp() {
		Device.app();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static Dialog shown() {
		// Pending main-looper work runs first, so a show queued there has happened before the
		// latest dialog is read.
		ShadowLooper.idleMainLooper();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void confirmDialogButtonsCloseItAndRunTheirOwnListener() {
		ConfirmDialog.show(activity, "提示", "确定要取消预约吗？", v -> seen.add("no"), v -> seen.add("yes"));
		Dialog dialog = shown();
		assertEquals("确定要取消预约吗？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
		dialog.findViewById(R.id.btn_yes).performClick();
		assertFalse(dialog.isShowing());

		ConfirmDialog.show(activity, "提示", "退出登录？", v -> seen.add("no"), v -> seen.add("yes"));
		dialog = shown();
		dialog.findViewById(R.id.btn_no).performClick();
		assertFalse(dialog.isShowing());
		// The second dialog's "no" comes after the first dialog's "yes". Each button ran only its
		// own listener, and only once.
		assertEquals(Arrays.asList("yes", "no"), seen);
	}

	@Test
	public void chooseDialogShowsItsTitleOnlyWhenGivenAndReportsTheChosenItem() {
		List<String> options = Arrays.asList("替换原预约", "保留原预约");
		ChooseDialog.show(activity, options, (index, item) -> seen.add(index + ":" + item), "您已预约过该产品");
		Dialog dialog = shown();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.vg_title).getVisibility());
		assertEquals("您已预约过该产品", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
		ListView list = (ListView) dialog.findViewById(R.id.list);
		// Row 1 is the second option, so the listener must get index 1 and that item.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertFalse(dialog.isShowing());
		assertEquals(Arrays.asList("1:保留原预约"), seen);

		// Without a title argument, the title bar is expected to be gone.
		ChooseDialog.show(activity, options, (index, item) -> seen.add(item));
		assertEquals(View.GONE, shown().findViewById(R.id.vg_title).getVisibility());
	}

	@Test
	public void errorPromptClosesItselfAfterTwoSecondsAndReportsIt() {
		LoadingHandler.showPrompt(activity, "网络错误", () -> seen.add("dismissed"));
		Dialog dialog = shown();
		assertEquals("网络错误", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
		// 1999 ms is one short of the two-second timeout, so the prompt must still show; the next
		// 1 ms reaches the timeout exactly.
		ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS);
		assertTrue(dialog.isShowing());
		ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
		assertFalse(dialog.isShowing());
		assertEquals(Arrays.asList("dismissed"), seen);
	}

	@Test
	public void errorPromptClosedWithTheBackKeyReportsItOnce() {
		LoadingHandler.showPrompt(activity, "网络错误", () -> seen.add("dismissed"));
		Dialog dialog = shown();
		dialog.onBackPressed();
		assertFalse(dialog.isShowing());
		// Running past the timeout checks that the delayed close does not report the dismissal a
		// second time.
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		assertEquals(Arrays.asList("dismissed"), seen);
	}

	@Test
	public void inputDialogPassesTheTrimmedAddressOnAndCloses() {
		InputDialog.show(activity, seen::add);
		Dialog dialog = shown();
		((EditText) dialog.findViewById(R.id.et_mailname)).setText("  li.ming@mail.example  ");
		dialog.findViewById(R.id.btn_yes).performClick();
		assertEquals(Arrays.asList("li.ming@mail.example"), seen);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void loadingHandlerKeepsOneLoadingDialogAndDismissesIt() {
		LoadingHandler.showLoading(activity);
		Dialog dialog = shown();
		// A second showLoading while one is up must reuse that dialog rather than stack another.
		LoadingHandler.showLoading(activity);
		assertSame(dialog, shown());
		LoadingHandler.dismissLoading();
		assertFalse(dialog.isShowing());
	}
}
