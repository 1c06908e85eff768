package com.nordeno.zhangfubao.dao.greendao;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.nordeno.zhangfubao.Device;

import com.nordeno.zhangfubao.model.PushMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

	@Test
	public void storedPushMessagesReadBackNewestFirstAndCountUnread() throws Exception {
		Context context = Device.app();
		DBHelper db = DBHelper.getInstance(context);
		for (int i = 1; i <= 2; i++) {
			PushMessage message = new PushMessage();
			// Message i has id "m" + i, eventId 70 + i, timestamp 1000 * i and status i, so
			// message 2, at 2000, is the newest.
			message.parseJson(new JSONObject().put("id", "m" + i).put("type", "4").put("title", "title " + i)
					.put("eventId", 70 + i).put("timestamp", 1000L * i).put("status", i));
			DBHelper.storeDatabaseFromBean(context, message);
		}
		List<?> all = db.loadAllNotification();
		assertEquals(2, all.size());
		NotificationEntity newest = (NotificationEntity) all.get(0);
		assertEquals("m2", newest.getServer_id());
		assertEquals("title 2", newest.getTitle());
		assertEquals(Long.valueOf(72), newest.getEventId());
		assertEquals(Long.valueOf(2000), newest.getTimestamp());
		// Statuses 1 and 2 both count as unread.
		assertEquals(2, db.getUnReadNotisCnt());

		// Status 3 no longer counts as unread, so the count drops to 1.
		newest.setStatus(3);
		db.updateNotification(newest);
		assertEquals(1, db.getUnReadNotisCnt());
	}
}
