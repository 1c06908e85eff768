package com.nordeno.zhangfubao;

/**
 * Final and without members, so it can be neither extended nor used for data.
 */
public final class AppConstants {
}
