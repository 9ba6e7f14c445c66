/*
 * Maps BN_CartDist to the BN__CART_DIST SQLite table for greenDAO's AbstractDao, keyed by a Long
 * id. Each Property ordinal equals the cursor offset and is one less than the SQLite bind index,
 * and createTable declares the columns in that same order, so the three must change together.
 * bindValues writes an entity into a prepared statement, the readEntity overloads rebuild or
 * refill one from a cursor, and updateKeyAfterInsert copies the new row id back into the entity.
 * Booleans are stored as INTEGER 0 or 1.
 */
package com.android.medicine.db.shoppingcart;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class BN_CartDistDao extends AbstractDao<BN_CartDist, Long> {

    /**
     * createTable writes the same name inline, so both must change together.
     */
    public static final String TABLENAME = "BN__CART_DIST";

    public static class Properties{
        /**
         * Ordinal 0 is the primary key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DistId = new Property(1, String.class, "distId", false, "DIST_ID");
        public final static Property DistName = new Property(2, String.class, "distName", false, "DIST_NAME");
        public final static Property DistUrl = new Property(3, String.class, "distUrl", false, "DIST_URL");
        public final static Property StartPrice = new Property(4, Double.class, "startPrice", false, "START_PRICE");
        public final static Property FreeDelivery = new Property(5, Double.class, "freeDelivery", false, "FREE_DELIVERY");
        public final static Property Sort = new Property(6, Integer.class, "sort", false, "SORT");
        public final static Property DistSelect = new Property(7, Boolean.class, "distSelect", false, "DIST_SELECT");
        public final static Property PassportId = new Property(8, String.class, "passportId", false, "PASSPORT_ID");
    }


    public BN_CartDistDao(DaoConfig config) {
        super(config);
    }

    public BN_CartDistDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone instead of making execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'BN__CART_DIST' ("
                +"'_id' INTEGER PRIMARY KEY AUTOINCREMENT ,"
                +"'DIST_ID' TEXT,"
                +"'DIST_NAME' TEXT,"
                +"'DIST_URL' TEXT,"
                +"'START_PRICE' REAL,"
                +"'FREE_DELIVERY' REAL,"
                +"'SORT' INTEGER,"
                +"'DIST_SELECT' INTEGER,"
                +"'PASSPORT_ID' TEXT"
                +");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BN_CartDist entity) {
        // Clears values left from the previous entity, so any field skipped below is bound as
        // NULL. Bind indexes are 1-based: ordinal plus one.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite assigns one on insert.
        if(id != null){
            stmt.bindLong(1, id);
        }
        String distId = entity.getDistId();
        if(distId != null){
            stmt.bindString(2, distId);
        }
        String distName = entity.getDistName();
        if(distName != null){
            stmt.bindString(3, distName);
        }
        String distUrl = entity.getDistUrl();
        if(distUrl != null){
            stmt.bindString(4, distUrl);
        }
        // getStartPrice never returns null, so this branch always binds; an unset price is stored
        // as 0.0. The same holds for freeDelivery, sort and distSelect below.
        Double startPrice = entity.getStartPrice();
        if(startPrice != null){
            stmt.bindDouble(5, startPrice);
        }
        Double freeDelivery = entity.getFreeDelivery();
        if(freeDelivery != null){
            stmt.bindDouble(6, freeDelivery);
        }
        Integer sort = entity.getSort();
        if(sort != null){
            stmt.bindLong(7, sort);
        }
        Boolean distSelect = entity.getDistSelect();
        if(distSelect != null){
            // true is stored as 1, false as 0.
            stmt.bindLong(8, distSelect ? 1L : 0L);
        }
        String passportId = entity.getPassportId();
        if(passportId != null){
            stmt.bindString(9, passportId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor; the key sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BN_CartDist readEntity(Cursor cursor, int offset) {
        // Arguments follow the BN_CartDist constructor order. Any nonzero DIST_SELECT reads as
        // true.
        BN_CartDist entity = new BN_CartDist(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),//id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),//distId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),//distName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),//distUrl
                cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4),//startPrice
                cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5),//freeDelivery
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6),//sort
                cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0,//distSelect
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8)//passportId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BN_CartDist entity, int offset) {
        // Refills an existing object in place; isExpend is not touched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDistId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDistName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDistUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStartPrice(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setFreeDelivery(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setSort(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setDistSelect(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setPassportId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }

    @Override
    protected Long updateKeyAfterInsert(BN_CartDist entity, long rowId) {
        // rowId is the value SQLite assigned to _id, so the entity now carries its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BN_CartDist entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Lets greenDAO run updates against rows of this entity.
        return true;
    }


}
