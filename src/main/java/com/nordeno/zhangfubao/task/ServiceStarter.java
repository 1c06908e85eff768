/*
 * Starts HeartBeatService with an explicit Intent from the given Context.
 */
package com.nordeno.zhangfubao.task;

import android.content.Context;
import android.content.Intent;

import com.nordeno.zhangfubao.service.HeartBeatService;

public class ServiceStarter {
    public static void startHeartBeat(Context context) {
        context.startService(new Intent(context, HeartBeatService.class));
    }
}
