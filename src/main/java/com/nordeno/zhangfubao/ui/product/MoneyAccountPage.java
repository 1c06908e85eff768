/*
 * Full-screen account summary that shows five money figures and links to related pages. buildViews
 * finds the views, routes each link and the back button to onClick, and starts a
 * MoneyAccountLoader. When that loader succeeds, it stores the fetched account in
 * AppData.fundAccount and calls refreshMoneyInfo; otherwise it shows a toast, and the figures keep
 * their layout text. Both the figures and the link targets are read from the shared
 * AppData.fundAccount, not from a field of this page.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.activity.WebViewActivity;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.util.ViewUtils;

import java.text.DecimalFormat;

public class MoneyAccountPage extends OverlayPage implements View.OnClickListener {
	private ViewGroup rootView;
	
	private TextView earnView;
	private TextView totalMoneyView;
	private TextView availableMoneyView;
	private TextView freezeMoneyView;
	private TextView waitMoneyView;
	private TextView chargeView;
	private TextView withdrawView;
	private TextView fundFlowView;
	private TextView autoBidView;
	private TextView investRecordView;
	private TextView fundAccountView;
	private TextView resetPwdView;
	private TextView faqView;
	private View backButton;
	
	@Override
	protected void initViews() {
	}

	@Override
	protected void buildViews() {
		rootView = (ViewGroup)activity.inflate(R.layout.lo_money_account);
		activity.addContentFullScreen(rootView);

		// initViews
		earnView = (TextView)rootView.findViewById(R.id.tv_earn);
		totalMoneyView = (TextView)rootView.findViewById(R.id.tv_total_money);
		availableMoneyView = (TextView)rootView.findViewById(R.id.tv_available_money);
		freezeMoneyView = (TextView)rootView.findViewById(R.id.tv_freeze_money);
		waitMoneyView = (TextView)rootView.findViewById(R.id.tv_wait_money);
		
		chargeView = (TextView)rootView.findViewById(R.id.tv_charge);
		chargeView.setOnClickListener(this);
		withdrawView = (TextView)rootView.findViewById(R.id.tv_withdraw);
		withdrawView.setOnClickListener(this);
		fundFlowView = (TextView)rootView.findViewById(R.id.tv_fund_flow);
		fundFlowView.setOnClickListener(this);
		
		investRecordView = (TextView)rootView.findViewById(R.id.tv_invest_record);
		investRecordView.setOnClickListener(this);
		autoBidView = (TextView)rootView.findViewById(R.id.tv_auto_bid);
		autoBidView.setOnClickListener(this);
		fundAccountView = (TextView)rootView.findViewById(R.id.tv_fund_account);
		fundAccountView.setOnClickListener(this);
		resetPwdView = (TextView)rootView.findViewById(R.id.tv_reset_pwd);
		resetPwdView.setOnClickListener(this);
		faqView = (TextView)rootView.findViewById(R.id.tv_common_faq);
		faqView.setOnClickListener(this);
		
		backButton = rootView.findViewById(R.id.goback);
		backButton.setOnClickListener(this);
		
		// The fetch starts each time the views are built, and the figures change only after the
		// loader's updateUi runs on success.
		new MoneyAccountLoader(this).execute();
	}

	/**
	 * Called by MoneyAccountLoader after a successful fetch. Each amount uses the pattern
	 * ###,##0.00, which means two fixed decimals and grouping by three: 1234567.5 becomes
	 * 1,234,567.50 and 0 becomes 0.00. The grouping and decimal symbols follow the default locale.
	 */
	final void refreshMoneyInfo() {
		ViewUtils.setText(earnView, new DecimalFormat("###,##0.00").format(AppData.fundAccount.addIncome));
		ViewUtils.setText(totalMoneyView, new DecimalFormat("###,##0.00").format(AppData.fundAccount.totalFund));
		ViewUtils.setText(availableMoneyView, new DecimalFormat("###,##0.00").format(AppData.fundAccount.availableFund));
		ViewUtils.setText(freezeMoneyView, new DecimalFormat("###,##0.00").format(AppData.fundAccount.freezeFund));
		ViewUtils.setText(waitMoneyView, new DecimalFormat("###,##0.00").format(AppData.fundAccount.dueFund));
	}
	
	@Override
	protected void releaseViews() {
		activity.removeContentFullScreen(rootView);
	}

	@Override
	protected View getRootView() {
		return rootView;
	}

	@Override
	protected void onEnterFinished() {
	}
	
	public void reload() {
		open();
	}

	/**
	 * Each entry passes its own URL from AppData.fundAccount, so the target depends on the last account
	 * fetch.
	 */
	@Override
	public void onClick(View v) {
		if (v == backButton) {
			activity.goBack();
		}
		else if (v == chargeView) {
			// Each target is whichever URL the stored account held at tap time, so a later
			// successful fetch changes where these links go.
			activity.openCharge(AppData.fundAccount.addFundUrl);
		}
		else if (v == withdrawView) {
			activity.openWithdraw(AppData.fundAccount.getFundUrl);
		}
		else if (v == investRecordView) {
			activity.openInvestRecord(AppData.fundAccount.gsbInvestRecord);
		}
		else if (v == fundFlowView) {
			activity.openFundFlow(AppData.fundAccount.gsbInvestStream);
		}
		else if (v == autoBidView) {
			activity.openAutoBid(AppData.fundAccount.autoBidUrl);
		}
		else if (v == fundAccountView) {
			activity.openFundAccount(AppData.fundAccount.fundCustodyUrl);
		}
		else if (v == resetPwdView) {
			activity.openResetPayPassword(AppData.fundAccount.updatePayPwd);
		} else if (v == faqView) {
			// The FAQ entry is the only link that ignores the fetched account; it opens a separate
			// WebViewActivity with a fixed title and address.
			WebViewActivity.start(activity.getContext(), "常见问题", "http://www.finance.example/util/commonQuestion.action", 0);
		}
	}
}
