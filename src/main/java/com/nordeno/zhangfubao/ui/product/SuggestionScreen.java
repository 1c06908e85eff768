/*
 * Feedback page where the user types a suggestion and taps submit. onClick hides the keyboard
 * first, then goes back or validates the input. validateInput trims the text into content, which
 * SubmitSuggestionTask later reads. A blank entry shows a toast instead of submitting.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.util.StringUtils;

/**
 * 建议反馈界面
 */
@SuppressWarnings("unused")
public class SuggestionScreen 
	extends OverlayPage 
	implements View.OnClickListener {

	private ViewGroup root;
	private View backButton;
	private EditText input;
	private TextView submitButton;
	
	/**
	 * Trimmed text of the last submit that was checked. It is package-visible so
	 * SubmitSuggestionTask can read it.
	 */
	String content;

	@Override
	protected void initViews() {
		
	}

	public void refresh() {
		open();
	}

	@Override
	protected void buildViews() {
		root = (ViewGroup) host.inflate(R.layout.lo_submit_suggestion);
		host.addContentFullScreen(root);

		backButton = root.findViewById(R.id.goback);
		backButton.setOnClickListener(this);
		
		submitButton = (TextView) root.findViewById(R.id.tv_submit);
		submitButton.setOnClickListener(this);
		
		input = (EditText) root.findViewById(R.id.et_suggestion);
	}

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
		
	}

	@Override
	public void onClick(View v) {
		DensityUtils.hideKeyboard(root);
		if( v == backButton ){
			host.goBack();
		} else if( v == submitButton ){
			if( validateInput() ){
				new SubmitSuggestionTask(this).execute();
			}
		} 
	}

	private boolean validateInput(){
		content = input.getText().toString().trim();
		// Input of only spaces is empty after trim ("   " gives ""), so it is refused like no
		// input.
		if( StringUtils.isEmpty( content )){
			host.showToast( "请输入您的宝贵建议");
			return false;
		}
		return true;
	}
}
