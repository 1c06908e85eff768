/*
 * Settings page, inflated full screen into the host. Every click on it reaches one onClick, which
 * compares the view with the stored fields. Each row leads to a host screen, a confirm dialog, a
 * web page or the share sheet. Confirmed actions go to small listener classes that start
 * LogoutTask or DeleteCacheTask or place a call; each listener holds this screen so it can reach
 * the host.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.activity.WebViewActivity;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.ui.dialog.ConfirmDialog;

/**
 * 设置界面
 */
@SuppressWarnings("unused")
public class SettingsScreen 
	extends OverlayPage 
	implements View.OnClickListener {

	/**
	 * Settings page. Back is bound in buildViews, and the other rows are bound only once the enter
	 * step has finished.
	 */
	private ViewGroup root;
	private View backButton;
	private View changePasswordView;	// 修改密码模块
	private View suggestionView;		// 意见反馈
	private View shareView;				// 分享
	private View aboutView;				// 关于我们
	private View clearCacheView;		// 清除缓存
	private View contactView;		// 联系我们
	private Button logoutButton; 		// 退出登录

	@Override
	protected void initViews() {
		
	}

	public void refresh() {
		open();
	}

	@Override
	protected void buildViews() {
		root = (ViewGroup) host.inflate(R.layout.lo_setting);
		host.addContentFullScreen(root);

		backButton = root.findViewById(R.id.goback);
		backButton.setOnClickListener(this);
	}

	/**
	 * Only the root is removed from the host. The row fields keep their old views until
	 * onEnterFinished assigns them again.
	 */
	@Override
	protected void releaseViews() {
		host.removeContentFullScreen(root);
	}

	@Override
	protected View getRootView() {
		return root;
	}

	@Override
	protected void onEnterFinished() {
		// Rows are looked up here, not in buildViews, so a tap that comes before the enter step
		// finishes does nothing for these rows.
		logoutButton = (Button) root.findViewById(R.id.btn_logout);
		logoutButton.setOnClickListener(this);
		
		changePasswordView = root.findViewById(R.id.vg_change_password);
		changePasswordView.setOnClickListener(this);
		
		suggestionView = root.findViewById(R.id.vg_suggestion);
		suggestionView.setOnClickListener(this);
		
		shareView = root.findViewById(R.id.vg_share);
		shareView.setOnClickListener(this);
		
		aboutView = root.findViewById(R.id.vg_abount);
		aboutView.setOnClickListener(this);
		
		clearCacheView = root.findViewById(R.id.vg_clear_cache);
		clearCacheView.setOnClickListener(this);
		
		contactView = root.findViewById(R.id.vg_contact);
		contactView.setOnClickListener(this);
	}

	/**
	 * Each branch matches the clicked view to a stored field by identity, so a view that is not
	 * stored here falls through with no action.
	 */
	@Override
	public void onClick(View v) {
		if( v == backButton ){
			host.goBack();
		} else if( v == logoutButton ){
			// Logout happens only after the dialog is confirmed. The listener starts LogoutTask,
			// which signs out only when the reply's disabledValue is 0.
			ConfirmDialog 
			.show( host.getContext(),
					"确定要退出登录吗？", 
					"退出登录将不能查看与自己相关的内容",
					null, 
					new LogoutClickListener( this ));
		} else if( v == changePasswordView ){
			host.showChangePassword();
		} else if( v == suggestionView ){
			host.showSuggestion();
		} else if( v == shareView ){
			shareApp();
		} else if( v == aboutView ){
			// The about page opens in a WebViewActivity started from the activity of
			// AppEnvironment's proxy context, not the host context.
			WebViewActivity.start( AppEnvironment.getProxyContext().getActivity(), "关于我们", "http://www.wealth-portal.example/util/AboutUs.action?p=1", 0);
		} else if( v == clearCacheView ){
			ConfirmDialog 
			.show( host.getContext(),
					"确定要清除缓存吗？", 
					"清除缓存将会清除图片和产品资料文件",
					null, 
					new ClearCacheClickListener( this ));
		} else if( v == contactView ){
			// This dialog is built directly instead of through ConfirmDialog.show so that all four
			// texts, including the two button labels, can be set. The yes button places the call
			// through ServiceCallClickListener.
			ConfirmDialog dlg = new ConfirmDialog(AppEnvironment.getProxyContext().getActivity()); 
			dlg.setTexts("联系客服", "400-123-4567", "取消", "呼叫");
			dlg.setYesListener(new ServiceCallClickListener(this));
			dlg.show();
		}
	}

	/**
	 * Globals.user must be set before sharing, because its id is read for three of the links.
	 * AppShareCustomizer later changes the title for WeChat Moments only.
	 */
	private void shareApp(){
		OnekeyShare oks = new OnekeyShare();  
		 //关闭sso授权  
		 oks.disableSSOWhenAuthorize();   
		 oks.setTitle("掌富宝");  
		 oks.setTitleUrl("http://www.wealth-portal.example/wealth/system/share?userId="+Globals.user.id );  
		 oks.setText("最佳理财哪里找，就选掌富宝");  
		 oks.setImageUrl("http://www.wealth-portal.example/resource/logo/icon.png"); 
		 oks.setUrl("http://www.wealth-portal.example/wealth/system/share?userId="+Globals.user.id );  
		 oks.setSite( host.getContext().getString(R.string.app_name) );
		 oks.setSiteUrl("http://www.wealth-portal.example/wealth/system/share?userId="+Globals.user.id );  
		
		 oks.setShareContentCustomizeCallback(new AppShareCustomizer(this)); 
		 
		 oks.show( host.getContext() );
		
	}
}
