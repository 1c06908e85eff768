package com.nordeno.zhangfubao.ui.product;

class SavedMenuItemClickListener implements com.baoyz.swipemenulistview.h {
	final SavedInfoList saved;
	
	SavedMenuItemClickListener(SavedInfoList saved) {
		this.saved = saved;
	}
	@Override
	public void a(int position, com.baoyz.swipemenulistview.a_2 menu, int index) {
		this.saved.selectedPosition = position;
		
		DeleteSavedTask task = new DeleteSavedTask(this.saved);
		task.execute();
	}
}
