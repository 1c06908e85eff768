package com.nordeno.zhangfubao.ui.product;

class SavedSwipeListener implements com.baoyz.swipemenulistview.i {
	final SavedInfoList saved;
	
	SavedSwipeListener(SavedInfoList saved) {
		this.saved = saved;
	}
	@Override
	public void a(int position) {
	}
	@Override
	public void b(int position) {
	}
}
