/*
 * Uploads an image file for the account page: mode 0 sends it as the user's head picture and mode
 * 1 as the status background. The UI changes only when disabledValue is 0, and only in mode 0,
 * where the avatar view reloads from Globals.user.head. A successful mode 1 upload leaves the
 * views unchanged.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.task.AsyncLoader;

import java.io.File;

class ImageLoadTask extends AsyncLoader {
    final AccountPage page;
    private File file;
    private int mode;
    Selection result;

    public ImageLoadTask(AccountPage accountPage, int mode, File file) {
        this.page = accountPage;
        this.mode = mode;
        this.file = file;
    }

    @Override // com.nordeno.zhangfubao.task.AsyncLoader
    protected void prepare() {
        if (this.mode == 0) {
            this.result = WealthApi.getInstance().editHead(this.file);
        } else if (this.mode == 1) {
            this.result = WealthApi.getInstance().editStatusBg(this.file);
        }
    }

    @Override // com.nordeno.zhangfubao.task.AsyncLoader
    protected void updateUi() {
        // For example, a successful mode 1 upload reaches the switch and takes the default branch,
        // which returns without touching any view.
        if (this.result.disabledValue == 0) {
            switch (this.mode) {
                case 0:
                    this.page.avatarView.setImageHttp(Globals.user.head);
                    return;
                default:
                    return;
            }
        }
    }
}
