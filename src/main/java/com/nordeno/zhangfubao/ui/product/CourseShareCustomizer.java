/*
 * Share hook for the course page. For the WechatMoments platform only, it sets the title to the
 * fixed app title, a " | " separator and the course name; other platforms are left unchanged.
 */
package com.nordeno.zhangfubao.ui.product;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.moments.WechatMoments;

class CourseShareCustomizer implements ShareContentCustomizeCallback {
    final CourseDetailPage page;

    CourseShareCustomizer(CourseDetailPage page) {
        this.page = page;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams shareParams) {
        if (WechatMoments.NAME.equals(platform.getName())) {
            shareParams.setTitle("\u638C\u5BCC\u5B9D | " + page.course.name);
        }
    }
}
