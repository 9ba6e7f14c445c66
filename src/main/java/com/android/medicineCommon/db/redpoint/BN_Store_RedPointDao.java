package com.android.medicineCommon.db.redpoint;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BN__STORE__RED_POINT"
 */
public class BN_Store_RedPointDao extends AbstractDao<BN_Store_RedPoint, Long> {

    public static final String TABLENAME = "BN__STORE__RED_POINT";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property P2P = new Property(1, Boolean.class, "P2P", false, "P2_P");
        public final static Property WaitAnswer = new Property(2, Boolean.class, "waitAnswer", false, "WAIT_ANSWER");
        public final static Property Answering = new Property(3, Boolean.class, "answering", false, "ANSWERING");
        public final static Property Official = new Property(4, Boolean.class, "official", false, "OFFICIAL");
        public final static Property P2PCount = new Property(5, Integer.class, "P2PCount", false, "P2_PCOUNT");
        public final static Property WaitAnswerCount = new Property(6, Integer.class, "waitAnswerCount", false, "WAIT_ANSWER_COUNT");
        public final static Property AnsweringCount = new Property(7, Integer.class, "answeringCount", false, "ANSWERING_COUNT");
        public final static Property OfficialCount = new Property(8, Integer.class, "officialCount", false, "OFFICIAL_COUNT");
        public final static Property PassportId = new Property(9, String.class, "passportId", false, "PASSPORT_ID");
    };


    public BN_Store_RedPointDao(DaoConfig config) {
        super(config);
    }
    
    public BN_Store_RedPointDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'BN__STORE__RED_POINT' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'P2_P' INTEGER," + // 1: P2P
                "'WAIT_ANSWER' INTEGER," + // 2: waitAnswer
                "'ANSWERING' INTEGER," + // 3: answering
                "'OFFICIAL' INTEGER," + // 4: official
                "'P2_PCOUNT' INTEGER," + // 5: P2PCount
                "'WAIT_ANSWER_COUNT' INTEGER," + // 6: waitAnswerCount
                "'ANSWERING_COUNT' INTEGER," + // 7: answeringCount
                "'OFFICIAL_COUNT' INTEGER," + // 8: officialCount
                "'PASSPORT_ID' TEXT);"); // 9: passportId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BN__STORE__RED_POINT'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BN_Store_RedPoint entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean P2P = entity.getP2P();
        if (P2P != null) {
            stmt.bindLong(2, P2P ? 1L: 0L);
        }
 
        Boolean waitAnswer = entity.getWaitAnswer();
        if (waitAnswer != null) {
            stmt.bindLong(3, waitAnswer ? 1L: 0L);
        }
 
        Boolean answering = entity.getAnswering();
        if (answering != null) {
            stmt.bindLong(4, answering ? 1L: 0L);
        }
 
        Boolean official = entity.getOfficial();
        if (official != null) {
            stmt.bindLong(5, official ? 1L: 0L);
        }
 
        Integer P2PCount = entity.getP2PCount();
        if (P2PCount != null) {
            stmt.bindLong(6, P2PCount);
        }
 
        Integer waitAnswerCount = entity.getWaitAnswerCount();
        if (waitAnswerCount != null) {
            stmt.bindLong(7, waitAnswerCount);
        }
 
        Integer answeringCount = entity.getAnsweringCount();
        if (answeringCount != null) {
            stmt.bindLong(8, answeringCount);
        }
 
        Integer officialCount = entity.getOfficialCount();
        if (officialCount != null) {
            stmt.bindLong(9, officialCount);
        }
 
        String passportID = entity.getPassportId();
        if (passportID != null) {
            stmt.bindString(10, passportID);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BN_Store_RedPoint readEntity(Cursor cursor, int offset) {
        BN_Store_RedPoint entity = new BN_Store_RedPoint( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // P2P
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // waitAnswer
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // answering
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // official
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // P2PCount
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // waitAnswerCount
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // answeringCount
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // officialCount
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // passportId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BN_Store_RedPoint entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setP2P(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setWaitAnswer(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setAnswering(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setOfficial(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setP2PCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setWaitAnswerCount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setAnsweringCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setOfficialCount(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setPassportId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BN_Store_RedPoint entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BN_Store_RedPoint entity) {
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
