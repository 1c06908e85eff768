/*
 * Callback with no arguments, run when the user or a task confirms something.
 */
package com.nordeno.zhangfubao.callback;

public interface VoidCallback {
    void onConfirm();
}
