/*
 * Click handler bound to one ArticleDetail: a tap hands that article to the fragment's host to
 * open, with no login check, unlike the product card listeners.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;

import com.nordeno.zhangfubao.model.ArticleDetail;

class ItemClickListener implements View.OnClickListener {
    final ZfbHomeFragment fragment;
    private final ArticleDetail article;

    ItemClickListener(ZfbHomeFragment zfbHomeFragment, ArticleDetail articleDetail) {
        this.fragment = zfbHomeFragment;
        this.article = articleDetail;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.fragment.host.openArticle(this.article);
    }
}
