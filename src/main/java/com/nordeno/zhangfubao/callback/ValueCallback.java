/*
 * Callback that takes a single value of any type, passed as a plain Object.
 */
package com.nordeno.zhangfubao.callback;

public interface ValueCallback {
    void accept(Object value);
}
