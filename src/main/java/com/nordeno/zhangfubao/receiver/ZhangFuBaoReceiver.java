/*
 * Receives JPush broadcasts and branches on the intent action. Registration ids, rich-push
 * callbacks and connection changes are only logged. Custom messages and notifications are first
 * parsed and possibly saved by storeMessage, then forwarded by sendMessageBroadcast. Opening a
 * notification starts MainActivity with the push extras copied over.
 */
package com.nordeno.zhangfubao.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.nordeno.zhangfubao.activity.MainActivity;
import com.nordeno.zhangfubao.model.PushMessage;
import com.nordeno.zhangfubao.dao.greendao.DBHelper;
import com.nordeno.zhangfubao.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class ZhangFuBaoReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			// Storing comes first and does not depend on MainActivity being active, so the message
			// is saved even when no screen receives the rebroadcast.
			storeMessage(context, bundle);
			sendMessageBroadcast(context, bundle);

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知");
			int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);
			storeMessage(context, bundle);
			sendMessageBroadcast(context, bundle);

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户点击打开了通知");

			// 打开自定义的Activity
			Intent i = new Intent(context, MainActivity.class);
			i.putExtras(bundle);
			// NEW_TASK is needed because a receiver context has no task of its own. CLEAR_TOP
			// closes any activities above an existing MainActivity so that it comes to the front.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i);

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// Defaults to false when the extra is absent.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w("JPush", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
		} else {
			Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	/**
	 * Parses the JSON extras into a PushMessage and replaces its title with the alert text. A null
	 * bundle or missing extras stores nothing. Malformed JSON is printed and skipped.
	 */
	private void storeMessage(Context context, Bundle bundle) {
		if (bundle != null) {
			try {
				String msgStr = bundle.getString(JPushInterface.EXTRA_EXTRA);
				if (msgStr != null) {
					JSONObject jobj = new JSONObject(msgStr);
					PushMessage msg = new PushMessage();
					msg.parseJson(jobj);
					msg.title = bundle.getString(JPushInterface.EXTRA_ALERT);
					// Only types 2 through 5 are persisted. For example, type "3" is stored, while
					// type "1" is parsed and then dropped.
					switch (StringUtils.toInt(msg.type)) {
					case 2:
					case 3:
					case 4:
					case 5:
						DBHelper.storeDatabaseFromBean(context, msg);
						break;

					default:
						break;
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 推送消息发送广播
	 */
	private void sendMessageBroadcast(Context context, Bundle bundle) {

		// Does nothing unless MainActivity is active. Title and message are always attached.
		// Extras are attached only when they parse to a non-empty object, so "{}" or invalid JSON
		// leaves the extra out without cancelling the broadcast.
		if (MainActivity.isActive) {
			String title = bundle.getString(JPushInterface.EXTRA_ALERT);
			String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);

			Intent msgIntent = new Intent("com.nordeno.zhangfubao.MESSAGE_RECEIVED_ACTION");
			msgIntent.putExtra("title", title);
			msgIntent.putExtra("message", message);
			if (!StringUtils.isEmpty(extras)) {
				try {
					JSONObject extraJson = new JSONObject(extras);
					if (null != extraJson && extraJson.length() > 0) {
						msgIntent.putExtra("extras", extras);
					}
				} catch (JSONException e) {
				}
			}

			context.sendBroadcast(msgIntent);
		}

	}
}
