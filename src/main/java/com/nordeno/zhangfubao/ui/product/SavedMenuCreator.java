package com.nordeno.zhangfubao.ui.product;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.util.DensityUtils;

/**
 * 我的收藏菜单
 */
class SavedMenuCreator implements com.baoyz.swipemenulistview.c { 
	final SavedInfoList saved;
	
	SavedMenuCreator(SavedInfoList saved) {
		this.saved = saved;
	}
	@Override
	public void a(com.baoyz.swipemenulistview.a_2 menu) {

        com.baoyz.swipemenulistview.d openItem = new com.baoyz.swipemenulistview.d( 
        		saved.host.getContext().getApplicationContext());
        openItem.a(new ColorDrawable(Color.rgb(0xC9, 0xC9, 0xCE)));  //设置颜色

        // 删除板块
        com.baoyz.swipemenulistview.d deleteItem = new com.baoyz.swipemenulistview.d(  
        		saved.host.getContext().getApplicationContext());
        deleteItem.a(new ColorDrawable(Color.rgb(249, 63, 37)));   
        deleteItem.b(DensityUtils.dpToPx(90));
        deleteItem.a(R.drawable.ic_delete);                            // icon
        menu.a(deleteItem);
        
	}
}
