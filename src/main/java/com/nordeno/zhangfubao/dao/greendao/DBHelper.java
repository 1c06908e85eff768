/*
 * Keeps the notification table behind one lazily built singleton that holds a greenDAO session and
 * its notification DAO. storeDatabaseFromBean turns a PushMessage into a new NotificationEntity
 * and saves it. The other methods load, count, update, delete, or create and drop the table. All
 * of them depend on getInstance having set the session and DAO first.
 */
package com.nordeno.zhangfubao.dao.greendao;

import android.content.Context;

import com.nordeno.zhangfubao.application.ZhangFuBaoApplication;
import com.nordeno.zhangfubao.model.PushMessage;

import java.util.ArrayList;
import java.util.List;

public class DBHelper {
	private static DBHelper instance;
	private static Context appContext;

	private DaoSession mDaoSession;

	/**
	 * Taken from the session once in getInstance; every instance method except the table create
	 * and drop ones goes through it.
	 */
	private NotificationEntityDao notificationEntityDao;

	/**
	 * A lazy singleton. Only the first caller's context selects the DaoSession, and later context
	 * arguments are ignored. Synchronized: the tasks' threads ask for it at the same time.
	 */
	public static synchronized DBHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DBHelper();
			if (appContext == null) {
				appContext = context.getApplicationContext();
			}
			instance.mDaoSession = ZhangFuBaoApplication.getDaoSession(context);
			instance.notificationEntityDao = instance.mDaoSession.getNotificationEntityDao();

		}
		return instance;
	}


	/**
	 * Each call builds a fresh entity. copyDataFromBean leaves its id unset, so insertOrReplace
	 * receives an entity with a null id.
	 */
	public static void storeDatabaseFromBean(Context context, PushMessage message) {
		DBHelper dbHelper = getInstance(context);

        NotificationEntity entity = new NotificationEntity();
        entity.copyDataFromBean(message);

		dbHelper.saveNotification(entity);
	}

	private DBHelper() {
	}

	public void deleteNotification(NotificationEntity entity) {
		notificationEntityDao.delete(entity);
	}

	public void createAllTable() {
		NotificationEntityDao.createTable(mDaoSession.getDatabase(), true);
	}

	public void dropAllTable() {
		NotificationEntityDao.dropTable(mDaoSession.getDatabase(), true);
	}

	public void dropNotificationTable() {
		NotificationEntityDao.dropTable(mDaoSession.getDatabase(), true);
	}

	/**
	 * Counts loaded rows whose status is set and is not 3; rows with a null status are not
	 * counted. Statuses 1, 3, null, 2 give 2.
	 */
	public int getUnReadNotisCnt(){
		List<NotificationEntity> notis = loadAllNotification();
		int cnt = 0;
		for (NotificationEntity entity : notis)
			if (entity.getStatus() != null && entity.getStatus() != 3)
				cnt++;
		return cnt;
	}

	/**
	 * Returns a new list holding loadAll's rows in reverse order: loadAll [a, b, c] gives [c, b,
	 * a].
	 */
	public List loadAllNotification() {
		List result = new ArrayList();
		List evts = notificationEntityDao.loadAll();
		for (int i = evts.size() - 1; i >= 0; i--) {
			result.add(evts.get(i));
		}
		return result;
	}

    public long saveNotification(NotificationEntity entity) {
        return notificationEntityDao.insertOrReplace(entity);
    }

	public void updateNotification(NotificationEntity entity) {
		notificationEntityDao.update(entity);
	}
}
