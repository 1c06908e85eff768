/*
 * Discovery page: a fixed layout of entry rows, each routed in onClick to one app navigation call.
 * The wealth-config row is gated on Globals.loggedIn. The page has no enter or exit animation and
 * loads nothing on entry, and refresh simply calls open again.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.cache.Globals;

public class DiscoveryPanel extends OverlayPage implements View.OnClickListener {
    private View wealthConfigView;
    private View wealthCourseView;
    private View secondHandView;
    private View infoView;
    private ViewGroup container;
    private View hotActivityView;    

    public DiscoveryPanel() {
        super();

    }

    @Override
    public boolean hasEnterAnimation() {
        return false;
    }

    @Override
    protected void initViews() {
    }

    @Override
    public boolean hasExitAnimation() {
        return false;
    }

    public void refresh() {
        open();
    }

    @Override
    protected void buildViews() {
        // The layout is inflated only once and kept. buildViews re-adds it and re-finds the rows
        // each time, while releaseViews only removes it from the content area, so the same
        // container is reused on the next build.
        if (container == null) {
            container = (ViewGroup) app.inflate(R.layout.lo_discovery);
        }

        app.addContent(container);
        secondHandView = container.findViewById(R.id.vg_second_hand_market);
        secondHandView.setOnClickListener(this);
        infoView = container.findViewById(R.id.vg_info);
        infoView.setOnClickListener(this);
        wealthConfigView = container.findViewById(R.id.vg_wealth_config);
        wealthConfigView.setOnClickListener(this);
        wealthCourseView = container.findViewById(R.id.vg_wealth_course);
        wealthCourseView.setOnClickListener(this);
        hotActivityView = container.findViewById(R.id.vg_hot_activity);
        hotActivityView.setOnClickListener(this);
    }

    @Override
    protected void releaseViews() {
        app.removeContent(container);
    }

    @Override
    protected View getRootView() {
        return container;
    }

    @Override
    public void show() {
        super.show();

    }

    @Override
    protected void onEnterFinished() {
    }

    @Override
    public void onClick(View view) {
        if (secondHandView == view) {
            app.openSecondHand();
        } else if (infoView == view) {
            app.openInfo();
        } else if (wealthConfigView == view) {
            // A logged-out user is sent to login with LoginRequiredCallback, whose confirm
            // navigates back; showMyTracks is not called on that path.
            if (!Globals.loggedIn) {
                app.requireLogin(new LoginRequiredCallback(this));
            } else {
                app.showMyTracks();
            }
        } else if (wealthCourseView == view) {
            app.openCourse();
        } else if (hotActivityView == view) {
            app.openHotActivity();
        }
    }

}
