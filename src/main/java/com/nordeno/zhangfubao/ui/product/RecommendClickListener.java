/*
 * Opens the recommended article tapped in WealthSchoolPage's recommend grid, taking the item at
 * that position from recommendAdapter and casting it to Article.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.widget.AdapterView;

import com.nordeno.zhangfubao.model.Article;

class RecommendClickListener implements AdapterView.OnItemClickListener {
    final WealthSchoolPage page;

    RecommendClickListener(WealthSchoolPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        page.activity.openArticle((Article) page.recommendAdapter.getItems().get(position));
    }
}
