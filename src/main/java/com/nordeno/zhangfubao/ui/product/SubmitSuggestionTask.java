package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.Selection;

class SubmitSuggestionTask extends AsyncLoader {
	final SuggestionScreen screen;
	Selection result;

	SubmitSuggestionTask( SuggestionScreen screen){
		this.screen = screen;
	}
	
	@Override
	protected void prepare() {
		WealthApi api = WealthApi.getInstance();
		result = api.submitFaq ( screen.content );
	}
	
	@Override
	protected void updateUi() {
		// The screen closes only when the server accepts the feedback. On failure the text stays
		// for another try.
		if( result.disabledValue == 0 ){
			screen.host.showToast( "感谢您的反馈!");
			screen.host.goBack();
		}
	}

}
