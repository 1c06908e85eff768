/*
 * Bottom menu controller. initViews runs from the BasePage constructor: it finds the four tab
 * buttons and the ask-client button in the host layout, registers this object as their click
 * listener and highlights the home button. Clicks call the host's show-tab methods. The ask-client
 * button opens a ConfirmDialog whose confirm button dials via AskClientClickListener. onClick
 * itself never changes the highlight; only the select methods do.
 */
package com.nordeno.zhangfubao.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.ui.dialog.ConfirmDialog;

public class MainMenuController extends BasePage implements View.OnClickListener {

	/**
	 * These fields must stay without initializers. initViews assigns them during the super
	 * constructor, and an explicit initializer, even "= null", would run afterwards and wipe those
	 * values.
	 */
	private View selectedView;

	private ViewGroup menuContainer;

	private ImageButton zfbButton;
	private ImageButton productButton;
	private ImageButton discoveryButton;
	private ImageButton accountButton;

	private View askClientButton;

	/**
	 * Keeps exactly one button selected. Choosing the current button again does nothing. The first
	 * call only selects, and later calls unselect the previous button first.
	 */
	private void selectView(View currentView) {
		if (selectedView != currentView) {
			if (selectedView == null) {
				selectedView = currentView;
				setSelectedState(selectedView, true);
			} else {
				setSelectedState(selectedView, false);
				selectedView = currentView;
				setSelectedState(selectedView, true);
			}
		}
	}

	private void setSelectedState(View view, boolean selected) {
		if (selected)
			view.setSelected(true);
		else
			view.setSelected(false);
	}

	public void selectDiscovery() {
		selectView(discoveryButton);
	}

	@Override
	protected void initViews() {
		menuContainer = (ViewGroup) app.findViewById(R.id.main_menu);

		zfbButton = (ImageButton) app.findViewById(R.id.zfb_btn);
		zfbButton.setOnClickListener(this);
		productButton = (ImageButton) app.findViewById(R.id.product_btn);
		productButton.setOnClickListener(this);
		discoveryButton = (ImageButton) app.findViewById(R.id.discovery_btn);
		discoveryButton.setOnClickListener(this);
		accountButton = (ImageButton) app.findViewById(R.id.account_btn);
		accountButton.setOnClickListener(this);
		
		askClientButton = app.findViewById(R.id.ibtn_ask_client);
		askClientButton.setOnClickListener(this);

		// The home tab starts highlighted.
		selectView(zfbButton);
	}

	public void selectZfb() {
		selectView(zfbButton);
	}

	public void selectProduct() {
		selectView(productButton);
	}

	public void selectAccount() {
		selectView(accountButton);
	}

	public void reset() {
	}

	@Override
	public void onClick(View view) {
		if (view == zfbButton) {
			app.showHomeTab();
		} else if (view == productButton) {
			// Passes the raw value 1 to showProductTab.
			app.showProductTab(1);
		}else if (view == discoveryButton) {
			app.showDiscoveryTab();
		} else if (view == accountButton) {
			app.showAccountTab();
		}else if(view == askClientButton){
			ConfirmDialog dialog = new ConfirmDialog(AppEnvironment.getProxyContext().getActivity());
			dialog.setTexts("联系客服", "400-000-0000", "取消", "呼叫");
			dialog.setYesListener(new AskClientClickListener(this));
			dialog.show();
		}
	}

}
