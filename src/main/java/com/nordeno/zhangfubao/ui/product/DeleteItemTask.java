/*
 * Deletes the tracked investment at page.selectedIndex through WealthApi in prepare. In updateUi,
 * if the returned Selection's disabledValue is 0, it removes that row from the adapter and
 * refreshes the list.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.Investment;
import com.nordeno.zhangfubao.model.Selection;

class DeleteItemTask extends AsyncLoader {
    Selection result;
    final TrackListScreen page;

    DeleteItemTask(TrackListScreen page) {
        this.page = page;
    }

    @Override
    protected void prepare() {
        result = WealthApi.getInstance().deleteTrackRelease(((Investment) page.adapter.getItem(page.selectedIndex)).id);
    }

    @Override
    protected void updateUi() {
        // A nonzero disabledValue leaves the list unchanged; selectedIndex is read again here, so
        // it must still point at the deleted row.
        if (0 == result.disabledValue) {
            page.adapter.getItems().remove(page.selectedIndex);
            page.adapter.notifyDataSetChanged();
        }
    }
}
