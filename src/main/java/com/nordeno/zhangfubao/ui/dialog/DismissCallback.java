/*
 * Single hook that timed and alert dialogs call when they are dismissed.
 */
package com.nordeno.zhangfubao.ui.dialog;

/**
 * 当Dialog dismiss掉时的回调
 */
public interface DismissCallback {

    void onDismiss();

}
