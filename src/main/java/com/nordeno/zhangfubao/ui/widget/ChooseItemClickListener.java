/*
 * Dismisses the ChooseDialog on any tap, then, if a listener is set, passes it the row index and
 * the item at that index in the dialog's list.
 */
package com.nordeno.zhangfubao.ui.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class ChooseItemClickListener implements OnItemClickListener {
	
	final ChooseDialog dialog;

	ChooseItemClickListener(ChooseDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, 
			int position, long id) {
		
		dialog.dismiss();
		
		if(dialog.listener != null) {
			
			dialog.listener.onItemChosen(position, dialog.items.get(position));
		}
	}
}
