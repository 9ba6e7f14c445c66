/*
 * Maps MessageBoxTab objects to the MESSAGE_BOX_TAB SQLite table through greenDAO's AbstractDao,
 * keyed by the Long id. createTable and dropTable manage the schema, bindValues writes an entity
 * into an insert or update statement, and readKey and both readEntity overloads read a cursor row
 * back. Column position ties them together: the Properties ordinals, the CREATE TABLE column
 * order, the bind index minus one and the cursor offset plus ordinal must stay in step, so adding
 * a column means changing each of them.
 */
package com.android.medicineCommon.db.messageBoxTab;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * MESSAGE_BOX_TAB的dao
 */
public class MessageBoxTabDao extends AbstractDao<MessageBoxTab, Long> {

    public static final String TABLENAME = "MESSAGE_BOX_TAB";//表名

    /**
     * Properties of entity MessageBoxTab.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; its column is _id, matching the CREATE TABLE
         * below, while the other columns use upper-case names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");//id
        public final static Property IsMassConsultPointShown = new Property(1, Boolean.class, "isMassConsultPointShown", false, "IS_MASS_CONSULT_POINT_SHOWN");//群咨询红点是否显示
        public final static Property IsPharmacyConsultPointShown = new Property(2, Boolean.class, "isPharmacyConsultPointShown", false, "IS_PHARMACY_CONSULT_POINT_SHOWN");//一对一消息红点是否显示
        public final static Property IsNotificationPointShown = new Property(3, Boolean.class, "isNotificationPointShown", false, "IS_NOTIFICATION_POINT_SHOWN");//企业消息是否显示
        public final static Property MassConsultUnreadCount = new Property(4, Integer.class, "massConsultUnreadCount", false, "MASS_CONSULT_UNREAD_COUNT");//群咨询未读信息条数
        public final static Property PharmacyConsultUnreadCount = new Property(5, Integer.class, "pharmacyConsultUnreadCount", false, "PHARMACY_CONSULT_UNREAD_COUNT");//企业咨询未读信息条数
        public final static Property NotificationUnreadCount = new Property(6, Integer.class, "notificationUnreadCount", false, "NOTIFICATION_UNREAD_COUNT");//通知未读信息条数
        public final static Property CurrentTab = new Property(7, Integer.class, "currentTab", false, "CURRENT_TAB");//上次停留在哪一个tab上
    }

    public MessageBoxTabDao(DaoConfig config) {
        super(config);
    }

    public MessageBoxTabDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     * 创建表
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS 'MESSAGE_BOX_TAB'
        // (...), so running it on an existing table does nothing instead of raising an SQLite
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id makes SQLite hand out increasing row ids that are not reused after
        // deletes; booleans are stored as INTEGER 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'IS_MASS_CONSULT_POINT_SHOWN' INTEGER," + // 1: isMassConsultPointShown
                "'IS_PHARMACY_CONSULT_POINT_SHOWN' INTEGER," + // 2: isPharmacyConsultPointShown
                "'IS_NOTIFICATION_POINT_SHOWN' INTEGER," + // 3: isNotificationPointShown
                "'MASS_CONSULT_UNREAD_COUNT' INTEGER," + // 4: massConsultUnreadCount
                "'PHARMACY_CONSULT_UNREAD_COUNT' INTEGER," + // 5: pharmacyConsultUnreadCount
                "'NOTIFICATION_UNREAD_COUNT' INTEGER," + // 6: notificationUnreadCount
                "'CURRENT_TAB' INTEGER);"); // 7: currentTab
    }

    /**
     * Drops the underlying database table.
     * 删除表
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Example: ifExists false gives DROP TABLE 'MESSAGE_BOX_TAB', which fails if the table is
        // missing; true inserts IF EXISTS.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MessageBoxTab entity) {
        // Statements are reused between entities, so old bindings are cleared first; any field
        // left null below then stays unbound, which SQLite treats as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indices are 1-based, so property ordinal n goes to index n + 1; a null id stays
            // unbound so SQLite assigns one on insert.
            stmt.bindLong(1, id);
        }
 
        Boolean isMassConsultPointShown = entity.getIsMassConsultPointShown();
        if (isMassConsultPointShown != null) {
            // Example: TRUE binds 1, FALSE binds 0 and null binds nothing.
            stmt.bindLong(2, isMassConsultPointShown ? 1L: 0L);
        }
 
        Boolean isPharmacyConsultPointShown = entity.getIsPharmacyConsultPointShown();
        if (isPharmacyConsultPointShown != null) {
            stmt.bindLong(3, isPharmacyConsultPointShown ? 1L: 0L);
        }
 
        Boolean isNotificationPointShown = entity.getIsNotificationPointShown();
        if (isNotificationPointShown != null) {
            stmt.bindLong(4, isNotificationPointShown ? 1L: 0L);
        }
 
        Integer massConsultUnreadCount = entity.getMassConsultUnreadCount();
        if (massConsultUnreadCount != null) {
            // The Integer unboxes and widens to long for bindLong.
            stmt.bindLong(5, massConsultUnreadCount);
        }
 
        Integer pharmacyConsultUnreadCount = entity.getPharmacyConsultUnreadCount();
        if (pharmacyConsultUnreadCount != null) {
            stmt.bindLong(6, pharmacyConsultUnreadCount);
        }
 
        Integer notificationUnreadCount = entity.getNotificationUnreadCount();
        if (notificationUnreadCount != null) {
            stmt.bindLong(7, notificationUnreadCount);
        }
 
        Integer currentTab = entity.getCurrentTab();
        if (currentTab != null) {
            stmt.bindLong(8, currentTab);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key sits at offset +
        // 0; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public MessageBoxTab readEntity(Cursor cursor, int offset) {
        // Builds the entity through the eight-argument constructor in column order; a boolean
        // column reads true for any non-zero value, so a stored 2 also reads as true.
        MessageBoxTab entity = new MessageBoxTab( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // isMassConsultPointShown
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // isPharmacyConsultPointShown
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // isNotificationPointShown
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // massConsultUnreadCount
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // pharmacyConsultUnreadCount
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // notificationUnreadCount
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // currentTab
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MessageBoxTab entity, int offset) {
        // Overwrites every field of the given entity, setting a field to null where its column is
        // NULL instead of keeping the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsMassConsultPointShown(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setIsPharmacyConsultPointShown(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setIsNotificationPointShown(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setMassConsultUnreadCount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setPharmacyConsultUnreadCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setNotificationUnreadCount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCurrentTab(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MessageBoxTab entity, long rowId) {
        // Copies SQLite's new row id into the entity so later updates and deletes find the row by
        // this key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MessageBoxTab entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
