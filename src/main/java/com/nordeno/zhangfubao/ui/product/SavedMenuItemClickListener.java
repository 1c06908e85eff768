/*
 * Turns a tap on a row's swipe menu into a delete. It stores the row position on the list, then
 * runs DeleteSavedTask, which reads that position when it is built.
 */
package com.nordeno.zhangfubao.ui.product;

class SavedMenuItemClickListener implements com.baoyz.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener {
	final SavedInfoList saved;
	
	SavedMenuItemClickListener(SavedInfoList saved) {
		this.saved = saved;
	}
	@Override
	public void onMenuItemClick(int position, com.baoyz.swipemenulistview.SwipeMenu menu, int index) {
		// This must be set before the task is constructed.
		this.saved.selectedPosition = position;
		
		DeleteSavedTask task = new DeleteSavedTask(this.saved);
		task.execute();
	}
}
