package com.nordeno.zhangfubao.dao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "NOTIFICATION_ENTITY".
 */
public class NotificationEntityDao extends AbstractDao<NotificationEntity, Long> {

    /**
     * The CREATE and DROP statements below spell this table name out literally, so a rename has to
     * change all three places.
     */
    public static final String TABLENAME = "NOTIFICATION_ENTITY";

    /**
     * Properties of entity NotificationEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal here is the cursor offset used in readEntity and one less than the bind
         * index in bindValues, and all three must stay in step. For example, Status is ordinal 16,
         * read at offset + 16 and bound at index 17.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Server_id = new Property(1, String.class, "server_id", false, "SERVER_ID");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Format = new Property(5, String.class, "format", false, "FORMAT");
        public final static Property File = new Property(6, String.class, "file", false, "FILE");
        public final static Property FileType = new Property(7, String.class, "fileType", false, "FILE_TYPE");
        public final static Property SenderId = new Property(8, String.class, "senderId", false, "SENDER_ID");
        public final static Property ReceiverId = new Property(9, String.class, "receiverId", false, "RECEIVER_ID");
        public final static Property SenderName = new Property(10, String.class, "senderName", false, "SENDER_NAME");
        public final static Property SenderHead = new Property(11, String.class, "senderHead", false, "SENDER_HEAD");
        public final static Property ReceiverHead = new Property(12, String.class, "receiverHead", false, "RECEIVER_HEAD");
        public final static Property ReceiverName = new Property(13, String.class, "receiverName", false, "RECEIVER_NAME");
        /**
         * These are boxed, so a NULL column comes back as null instead of 0.
         */
        public final static Property EventId = new Property(14, Long.class, "eventId", false, "EVENT_ID");
        public final static Property Timestamp = new Property(15, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Status = new Property(16, Integer.class, "status", false, "STATUS");
    };


    public NotificationEntityDao(DaoConfig config) {
        super(config);
    }

    public NotificationEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists makes SQLite raise an
        // error. With true, the statement does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id INTEGER PRIMARY KEY" makes _id the SQLite rowid alias, so an insert that leaves it
        // unbound gets a fresh id.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"SERVER_ID\" TEXT," + // 1: server_id
                "\"TYPE\" TEXT," + // 2: type
                "\"TITLE\" TEXT," + // 3: title
                "\"CONTENT\" TEXT," + // 4: content
                "\"FORMAT\" TEXT," + // 5: format
                "\"FILE\" TEXT," + // 6: file
                "\"FILE_TYPE\" TEXT," + // 7: fileType
                "\"SENDER_ID\" TEXT," + // 8: senderId
                "\"RECEIVER_ID\" TEXT," + // 9: receiverId
                "\"SENDER_NAME\" TEXT," + // 10: senderName
                "\"SENDER_HEAD\" TEXT," + // 11: senderHead
                "\"RECEIVER_HEAD\" TEXT," + // 12: receiverHead
                "\"RECEIVER_NAME\" TEXT," + // 13: receiverName
                "\"EVENT_ID\" INTEGER," + // 14: eventId
                "\"TIMESTAMP\" INTEGER," + // 15: timestamp
                "\"STATUS\" INTEGER);"); // 16: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, NotificationEntity entity) {
        // The statement is reused across entities and null fields are skipped, not bound. Without
        // clearing, a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, so SQLite assigns the rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String server_id = entity.getServer_id();
        if (server_id != null) {
            stmt.bindString(2, server_id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }

        String format = entity.getFormat();
        if (format != null) {
            stmt.bindString(6, format);
        }

        String file = entity.getFile();
        if (file != null) {
            stmt.bindString(7, file);
        }

        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(8, fileType);
        }

        String senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindString(9, senderId);
        }

        String receiverId = entity.getReceiverId();
        if (receiverId != null) {
            stmt.bindString(10, receiverId);
        }

        String senderName = entity.getSenderName();
        if (senderName != null) {
            stmt.bindString(11, senderName);
        }

        String senderHead = entity.getSenderHead();
        if (senderHead != null) {
            stmt.bindString(12, senderHead);
        }

        String receiverHead = entity.getReceiverHead();
        if (receiverHead != null) {
            stmt.bindString(13, receiverHead);
        }

        String receiverName = entity.getReceiverName();
        if (receiverName != null) {
            stmt.bindString(14, receiverName);
        }

        Long eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(15, eventId);
        }

        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(16, timestamp);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            // The Integer is widened to long, because SQLiteStatement has no int binder.
            stmt.bindLong(17, status);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of this entity's block. The offset lets the block start later in a
        // joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public NotificationEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset to offset + 16. Each column is null-checked so
        // that SQL NULL stays null instead of turning into 0.
        NotificationEntity entity = new NotificationEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // server_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // format
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // file
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fileType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // senderId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // receiverId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // senderName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // senderHead
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // receiverHead
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // receiverName
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // eventId
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // timestamp
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16) // status
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NotificationEntity entity, int offset) {
        // Every field is overwritten, so a NULL column clears a value the entity already held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServer_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFormat(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFile(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFileType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSenderId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReceiverId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSenderName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSenderHead(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setReceiverHead(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setReceiverName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEventId(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setTimestamp(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setStatus(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(NotificationEntity entity, long rowId) {
        // The rowid from the insert is written back so the entity carries its key afterwards.
        // Because _id aliases rowid, this is the _id value.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(NotificationEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base DAO update rows that already exist.
        return true;
    }

}
