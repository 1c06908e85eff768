/*
 * Builds the swipe menu shown behind each favorite row. It holds a single delete item with a solid
 * background, a delete icon and a width of 90 dp.
 */
package com.nordeno.zhangfubao.ui.product;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.util.DensityUtils;

/**
 * 我的收藏菜单
 */
class SavedMenuCreator implements com.baoyz.swipemenulistview.SwipeMenuCreator { 
	final SavedInfoList saved;
	
	SavedMenuCreator(SavedInfoList saved) {
		this.saved = saved;
	}
	@Override
	public void create(com.baoyz.swipemenulistview.SwipeMenu menu) {

        com.baoyz.swipemenulistview.SwipeMenuItem openItem = new com.baoyz.swipemenulistview.SwipeMenuItem( 
        		saved.host.getContext().getApplicationContext());
        openItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9, 0xCE)));  //设置颜色

        // 删除板块
        com.baoyz.swipemenulistview.SwipeMenuItem deleteItem = new com.baoyz.swipemenulistview.SwipeMenuItem(  
        		saved.host.getContext().getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));   
        // The 90 dp width is converted to pixels so the item keeps its size across screen
        // densities.
        deleteItem.setWidth(DensityUtils.dpToPx(90));
        deleteItem.setIcon(R.drawable.ic_delete);                            // icon
        // This is the only item added to the menu, so every menu click that
        // SavedMenuItemClickListener receives means delete.
        menu.addMenuItem(deleteItem);
        
	}
}
