/*
 * Handles a row tap in an AbstractPopupList popup: stores the position and adapter item on the
 * popup, dismisses it, then runs the confirm callback.
 */
package com.nordeno.zhangfubao.ui.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.nordeno.zhangfubao.callback.VoidCallback;

class PopupItemClickListener implements OnItemClickListener {
	
	final AbstractPopupList popup;
	
	private final VoidCallback callback;
	
	PopupItemClickListener(AbstractPopupList popup, VoidCallback callback) {
		
		this.popup = popup;
		this.callback = callback;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(popup.popupWindow!=null){
			
			// State is written before dismiss so the dismiss listener and the callback can read
			// it; callback must not be null.
			popup.selectedPosition = position;
			
			popup.item = parent.getItemAtPosition(position);
			
			popup.popupWindow.dismiss();
			
			callback.onConfirm();
		}
		
	}
	
}
