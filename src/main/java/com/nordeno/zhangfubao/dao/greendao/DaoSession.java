package com.nordeno.zhangfubao.dao.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig notificationEntityDaoConfig;

    private final NotificationEntityDao notificationEntityDao;

    /**
     * Each config is cloned, so this session owns its own identity scope and does not share cached
     * entities with other sessions built from the same map.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        notificationEntityDaoConfig = daoConfigMap.get(NotificationEntityDao.class).clone();
        // The identity scope must be set before the DAO is built on this config.
        notificationEntityDaoConfig.initIdentityScope(type);

        // The DAO is built only after its config is cloned and initialised. It then gets
        // registered against its entity class, so the session can route generic calls.
        notificationEntityDao = new NotificationEntityDao(notificationEntityDaoConfig, this);

        registerDao(NotificationEntity.class, notificationEntityDao);
    }

    /**
     * This empties only the in-memory identity caches. Rows in the database are untouched, so
     * later loads read fresh objects.
     */
    public void clear() {
        notificationEntityDaoConfig.getIdentityScope().clear();
    }

    public NotificationEntityDao getNotificationEntityDao() {
        return notificationEntityDao;
    }
}
