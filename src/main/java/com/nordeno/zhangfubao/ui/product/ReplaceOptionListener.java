/*
 * Turns the replace-or-add choice into subscribeType 1 or 2 on the subscribe page and then runs
 * SubscribeTask. An index outside 0 and 1 leaves subscribeType as it was but still submits.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.ui.widget.OnItemChosenListener;

class ReplaceOptionListener implements OnItemChosenListener {
    final SubscribeConflictTask owner;

    ReplaceOptionListener(SubscribeConflictTask subscribeConflictTask) {
        this.owner = subscribeConflictTask;
    }

    public void onItemChosen(int index, Object object) {
        switch (index) {
            case 0:
                owner.owner.subscribeType = 1;
                break;
            case 1:
                owner.owner.subscribeType = 2;
                break;
            default:
                break;
        }
        new SubscribeTask(owner.owner).execute();
    }
}
