/*
 * Full-screen overlay menu of account transaction lists. buildViews inflates the layout, wires
 * four entry rows and a back button to this page, and adds the root to the app's full-screen
 * content; releaseViews removes it again. onClick matches each tap by identity to the right
 * app.showMy call or to app.goBack. Both enter and exit are animated, and reload just reopens the
 * page.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;

import com.nordeno.zhangfubao.R;

public class AccountCenterPage extends OverlayPage implements View.OnClickListener {
    private ViewGroup root;

    private View subscribeView, releaseView, buybackView, convertView, backView;

    @Override
    protected void initViews() {
    }

    public void reload() {
        this.open();
    }

    @Override
    public boolean hasEnterAnimation() {
        return true;
    }

    @Override
    public boolean hasExitAnimation() {
        return true;
    }

    @Override
    protected void buildViews() {
        // The view fields are assigned only here, so onClick can match a click only after
        // buildViews has run.
        root = (ViewGroup) app.inflate(R.layout.lo_account_transaction_center);

        subscribeView = root.findViewById(R.id.vg_my_subscribe);
        subscribeView.setOnClickListener(this);

        releaseView = root.findViewById(R.id.vg_my_release);
        releaseView.setOnClickListener(this);

        convertView = root.findViewById(R.id.vg_my_convert);
        convertView.setOnClickListener(this);

        buybackView = root.findViewById(R.id.vg_my_buyback);
        buybackView.setOnClickListener(this);

        backView = root.findViewById(R.id.goback);
        backView.setOnClickListener(this);

        app.addContentFullScreen(root);
    }


    @Override
    protected void releaseViews() {
        app.removeContentFullScreen(root);
    }

    @Override
    protected View getRootView() {
        return root;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void onEnterFinished() {
    }

    @Override
    public void onClick(View v) {
        if (v == this.subscribeView) {
            app.showMySubscribes();
        } else if (v == this.releaseView) {
            app.showMyReleases();
        } else if (v == this.convertView) {
            app.showMyConverts();
        } else if (v == this.buybackView) {
            // Any other view falls through with no action.
            app.showMyBuybacks();
        }else if(v==this.backView){
            app.goBack();
        }
    }
}
