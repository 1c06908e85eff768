/*
 * Notification overview with one row per category (product, activity, version and system). Each
 * row shows the title and time of its list's first entry, plus an unread dot. The row views and
 * the four category lists are fields here, but NotificationLoadTask fills the lists and flags from
 * the local database and updates the views. Loading starts from refresh(), which opens the page
 * and loads at once, and from onPostShow, which reloads when the page is shown again. Tapping a
 * row passes that category's list to the app's notification opener.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordeno.zhangfubao.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationCenterPage extends OverlayPage implements View.OnClickListener {
    View activityRow;
    boolean hasActivityUnread;
    boolean hasProductUnread;
    boolean hasSystemUnread;
    boolean hasVersionUnread;
    /**
     * Filled by NotificationLoadTask, which locks on this list while it rebuilds all five lists.
     */
    List allNotifications = new ArrayList<>();
    List productNotifications = new ArrayList<>();
    List systemNotifications = new ArrayList<>();
    List versionNotifications = new ArrayList<>();
    List activityNotifications = new ArrayList<>();
    private View backButton;
    View productRow;
    View productUnread;
    TextView productTime;
    TextView productTitle;
    TextView activityTime;
    TextView activityTitle;
    View activityUnread;
    ViewGroup root;
    View systemRow;
    TextView systemTime;
    TextView systemTitle;
    View systemUnread;
    View versionRow;
    TextView versionTime;
    TextView versionTitle;
    View versionUnread;

    @Override
    protected void onEnterFinished() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    public boolean hasEnterAnimation() {
        return true;
    }

    @Override
    public boolean hasExitAnimation() {
        return true;
    }

    /**
     * open() runs buildViews() first, so the rows already exist when the load task later updates
     * them.
     */
    public void refresh() {
        open();
        new NotificationLoadTask(this).execute();
    }

    @Override
    protected void buildViews() {
        // The layout is inflated only once and kept across closes. Later opens re-add the same
        // root and look its views up again.
        if (this.root == null) {
            this.root = (ViewGroup) this.app.inflate(R.layout.lo_notification_center);
        }
        this.app.addContentFullScreen(this.root);
        this.productRow = this.root.findViewById(R.id.vg_noti_product_recomment);
        this.productRow.setOnClickListener(this);
        this.productTitle = (TextView) this.root.findViewById(R.id.tv_noti_product_headline);
        this.productUnread = this.root.findViewById(R.id.noti_product_unread);
        this.productTime = (TextView) this.root.findViewById(R.id.tv_noti_product_time);
        this.activityRow = this.root.findViewById(R.id.vg_noti_activity);
        this.activityRow.setOnClickListener(this);
        this.activityTitle = (TextView) this.root.findViewById(R.id.tv_noti_activity_headline);
        this.activityUnread = this.root.findViewById(R.id.noti_activity_unread);
        this.activityTime = (TextView) this.root.findViewById(R.id.tv_noti_activity_time);
        this.versionRow = this.root.findViewById(R.id.vg_noti_version);
        this.versionRow.setOnClickListener(this);
        this.versionTitle = (TextView) this.root.findViewById(R.id.tv_noti_version_headline);
        this.versionUnread = this.root.findViewById(R.id.noti_version_unread);
        this.versionTime = (TextView) this.root.findViewById(R.id.tv_noti_version_time);
        this.systemRow = this.root.findViewById(R.id.vg_noti_system);
        this.systemRow.setOnClickListener(this);
        this.systemTitle = (TextView) this.root.findViewById(R.id.tv_noti_system_headline);
        this.systemUnread = this.root.findViewById(R.id.noti_system_unread);
        this.systemTime = (TextView) this.root.findViewById(R.id.tv_noti_system_time);
        this.backButton = this.root.findViewById(R.id.goback);
        this.backButton.setOnClickListener(this);
    }

    @Override
    protected void releaseViews() {
        this.app.removeContentFullScreen(this.root);
    }

    @Override
    protected View getRootView() {
        return this.root;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Runs the same load as refresh() but does not open the page, so it suits a page that is
     * already built.
     */
    public void loadNotifications() {
        new NotificationLoadTask(this).execute();
    }

    /**
     * Reloads from the database so the rows and unread dots pick up changes made while another
     * page was on top.
     */
    @Override
    protected void onPostShow() {
        loadNotifications();
    }

    @Override
    public void onClick(View v) {
        // The clicked view is matched by identity against the fields set in buildViews(); any
        // other view is ignored.
        if (v == this.backButton) {
            this.app.goBack();
        } else if (v == this.productRow) {
            this.app.openNotifications(this.productNotifications);
        } else if (v == this.activityRow) {
            this.app.openNotifications(this.activityNotifications);
        } else if (v == this.versionRow) {
            this.app.openNotifications(this.versionNotifications);
        } else if (v == this.systemRow) {
            this.app.openNotifications(this.systemNotifications);
        }
    }
}
