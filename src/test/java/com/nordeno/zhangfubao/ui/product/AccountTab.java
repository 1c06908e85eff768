package com.nordeno.zhangfubao.ui.product;

import android.view.ViewGroup;
import android.widget.TextView;

import com.nordeno.zhangfubao.AppDriver;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.activity.MainActivity;
import com.nordeno.zhangfubao.cache.Globals;

/** The account tab's rows as the user reaches them: signed out, a row opens the sign-in page first. */
final class AccountTab {

	/** Opens the account tab and taps the row, signing in as user 1 on the way when signed out. */
	static void openRow(MainActivity host, int row) {
		// The tab must be open for its rows to be found.
		host.findViewById(R.id.account_btn).performClick();
		AppDriver.settle();
		// Signed out, the row opens the sign-in page instead of its own, so it is tapped again
		// after login.
		if (!Globals.loggedIn) {
			host.findViewById(row).performClick();
			AppDriver.settle();
			((TextView) host.findViewById(R.id.et_phone)).setText("13800000001");
			((TextView) host.findViewById(R.id.et_password)).setText("abc123");
			host.findViewById(R.id.btn_sign_in).performClick();
			ViewGroup pages = (ViewGroup) host.findViewById(R.id.main_fullscreen);
			// Login is done once the flag is set and the sign-in page has closed.
			AppDriver.waitFor(() -> Globals.loggedIn && pages.getChildCount() == 0);
		}
		host.findViewById(row).performClick();
		AppDriver.settle();
	}
}
