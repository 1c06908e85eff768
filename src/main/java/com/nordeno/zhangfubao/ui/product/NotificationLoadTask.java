/*
 * Rebuilds the notification overview from the local database. prepare() reloads allNotifications
 * and splits it by numeric type into the page's four category lists, setting one unread flag per
 * category. updateUi() then shows or hides each row and fills it from the first entry of its list.
 * Types 2, 3, 4 and 5 map to system, version, activity and product; any other type stays only in
 * allNotifications. The task writes directly into the page's fields, so the page and the task
 * share that state.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.dao.greendao.DBHelper;
import com.nordeno.zhangfubao.dao.greendao.NotificationEntity;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.util.DateUtils;
import com.nordeno.zhangfubao.util.StringUtils;
import com.nordeno.zhangfubao.util.ViewUtils;

import java.sql.Timestamp;
import java.util.List;

class NotificationLoadTask extends AsyncLoader {
    final NotificationCenterPage page;

    NotificationLoadTask(NotificationCenterPage notificationCenterPage) {
        this.page = notificationCenterPage;
    }

    @Override // com.nordeno.zhangfubao.task.AsyncLoader
    protected void prepare() {
        // Clearing and refilling happen in one block, so other code that locks on allNotifications
        // sees either the old contents or the new ones, never a half-built list.
        synchronized (this.page.allNotifications) {
            this.page.allNotifications.clear();
            // The lists are cleared and then refilled, so running the load again does not
            // duplicate entries.
            this.page.allNotifications.addAll(DBHelper.getInstance(this.page.app.getContext()).loadAllNotification());
            this.page.productNotifications.clear();
            this.page.systemNotifications.clear();
            this.page.activityNotifications.clear();
            this.page.versionNotifications.clear();
            // When nothing is stored, the unread flags keep their old values; updateUi then shows
            // the blank view and hides the rows.
            if (!this.page.allNotifications.isEmpty()) {
                // The flags are reset only when there is data; after that, any unread entry in a
                // category sets its flag to true.
                this.page.hasSystemUnread = false;
                this.page.hasProductUnread = false;
                this.page.hasVersionUnread = false;
                this.page.hasActivityUnread = false;
                for (NotificationEntity entity : (List<NotificationEntity>) this.page.allNotifications) {
                    // The stored type string is converted to an int; values outside 2 to 5 fall
                    // through to default and join no category list.
                    switch (StringUtils.toInt(entity.getType())) {
                        case 2:
                            this.page.systemNotifications.add(entity);
                            // An entry counts as unread when its status is set and is not 3. For
                            // example, status 1 marks the category unread, while status 3 or null
                            // leaves the flag unchanged.
                            if (entity.getStatus() != null && entity.getStatus().intValue() != 3) {
                                this.page.hasSystemUnread = true;
                            }
                            break;
                        case 3:
                            this.page.versionNotifications.add(entity);
                            if (entity.getStatus() != null && entity.getStatus().intValue() != 3) {
                                this.page.hasVersionUnread = true;
                            }
                            break;
                        case 4:
                            this.page.activityNotifications.add(entity);
                            if (entity.getStatus() != null && entity.getStatus().intValue() != 3) {
                                this.page.hasActivityUnread = true;
                            }
                            break;
                        case 5:
                            this.page.productNotifications.add(entity);
                            if (entity.getStatus() != null && entity.getStatus().intValue() != 3) {
                                this.page.hasProductUnread = true;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    @Override // com.nordeno.zhangfubao.task.AsyncLoader
    protected void updateUi() {
        // With no notifications at all, only the blank view is shown; rows of an earlier load are
        // hidden.
        if (this.page.allNotifications.isEmpty()) {
            ViewUtils.show(this.page.root.findViewById(R.id.vg_blank));
            ViewUtils.hide(this.page.productRow);
            ViewUtils.hide(this.page.systemRow);
            ViewUtils.hide(this.page.versionRow);
            ViewUtils.hide(this.page.activityRow);
            return;
        }
        // The blank view is hidden so it does not sit over the rows from this load.
        ViewUtils.hide(this.page.root.findViewById(R.id.vg_blank));
        if (this.page.productNotifications.isEmpty()) {
            ViewUtils.hide(this.page.productRow);
        } else {
            ViewUtils.show(this.page.productRow);
            // Each row shows its list's first entry, in the order loadAllNotification returned.
            ViewUtils.setText(this.page.productTitle, ((NotificationEntity) this.page.productNotifications.get(0)).getTitle());
            // The stored Long is unboxed and wrapped in a java.sql.Timestamp, which is a Date, for
            // DateUtils.dateFormat.
            ViewUtils.setText(this.page.productTime, DateUtils.dateFormat.format(new Timestamp(((NotificationEntity) this.page.productNotifications.get(0)).getTimestamp().longValue())));
            // The dot covers the whole category, so a single unread entry anywhere in the list
            // shows it.
            if (this.page.hasProductUnread) {
                ViewUtils.show(this.page.productUnread);
            } else {
                ViewUtils.hide(this.page.productUnread);
            }
        }
        if (this.page.systemNotifications.isEmpty()) {
            ViewUtils.hide(this.page.systemRow);
        } else {
            ViewUtils.show(this.page.systemRow);
            ViewUtils.setText(this.page.systemTitle, ((NotificationEntity) this.page.systemNotifications.get(0)).getTitle());
            ViewUtils.setText(this.page.systemTime, DateUtils.dateFormat.format(new Timestamp(((NotificationEntity) this.page.systemNotifications.get(0)).getTimestamp().longValue())));
            if (this.page.hasSystemUnread) {
                ViewUtils.show(this.page.systemUnread);
            } else {
                ViewUtils.hide(this.page.systemUnread);
            }
        }
        if (this.page.versionNotifications.isEmpty()) {
            ViewUtils.hide(this.page.versionRow);
        } else {
            ViewUtils.show(this.page.versionRow);
            ViewUtils.setText(this.page.versionTitle, ((NotificationEntity) this.page.versionNotifications.get(0)).getTitle());
            ViewUtils.setText(this.page.versionTime, DateUtils.dateFormat.format(new Timestamp(((NotificationEntity) this.page.versionNotifications.get(0)).getTimestamp().longValue())));
            if (this.page.hasVersionUnread) {
                ViewUtils.show(this.page.versionUnread);
            } else {
                ViewUtils.hide(this.page.versionUnread);
            }
        }
        // Activity is the last row, so the early return here only skips filling that row; the
        // other rows are already done.
        if (this.page.activityNotifications.isEmpty()) {
            ViewUtils.hide(this.page.activityRow);
            return;
        }
        ViewUtils.show(this.page.activityRow);
        ViewUtils.setText(this.page.activityTitle, ((NotificationEntity) this.page.activityNotifications.get(0)).getTitle());
        ViewUtils.setText(this.page.activityTime, DateUtils.dateFormat.format(new Timestamp(((NotificationEntity) this.page.activityNotifications.get(0)).getTimestamp().longValue())));
        if (this.page.hasActivityUnread) {
            ViewUtils.show(this.page.activityUnread);
        } else {
            ViewUtils.hide(this.page.activityUnread);
        }
    }

    /**
     * No dialog is shown, so the load runs quietly behind the page.
     */
    @Override // com.nordeno.zhangfubao.task.AsyncLoader
    protected boolean shouldShowDialog() {
        return false;
    }
}
