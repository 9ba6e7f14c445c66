package com.android.medicine.db.shoppingcart;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps BN_CartDistDrug to table BN__CART_DIST_DRUG with a Long row-id key in column _id.
 */
public class BN_CartDistDrugDao extends AbstractDao<BN_CartDistDrug, Long> {

    public static final String TABLENAME = "BN__CART_DIST_DRUG";

    public static class Properties{
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DistId = new Property(1, String.class, "distId", false, "DIST_ID");
        public final static Property DistName = new Property(2, String.class, "distName", false, "DIST_NAME");
        public final static Property DistUrl = new Property(3, String.class, "distUrl", false, "DIST_URL");
        public final static Property StartPrice = new Property(4, Double.class, "startPrice", false, "START_PRICE");
        public final static Property FreeDelivery = new Property(5, Double.class, "freeDelivery", false, "FREE_DELIVERY");
        public final static Property DistProId = new Property(6, String.class, "distProId", false, "DIST_PRO_ID");
        public final static Property DistProCode = new Property(7, String.class, "distProCode", false, "DIST_PRO_CODE");
        public final static Property DistProName = new Property(8, String.class, "distProName", false, "DIST_PRO_NAME");
        public final static Property ProExpiry = new Property(9, String.class, "proExpiry", false, "PRO_EXPIRY");
        public final static Property Factory = new Property(10, String.class, "factory", false, "FACTORY");
        public final static Property Brand = new Property(11, String.class, "brand", false, "BRAND");
        public final static Property Spec = new Property(12, String.class, "spec", false, "SPEC");
        public final static Property ImgUrl = new Property(13, String.class, "imgUrl", false, "IMG_URL");
        public final static Property Price = new Property(14, String.class, "price", false, "PRICE");
        public final static Property Stock = new Property(15, Integer.class, "stock", false, "STOCK");
        public final static Property Quantity = new Property(16, Integer.class, "quantity", false, "QUANTITY");
        public final static Property Purchase = new Property(17, Integer.class, "purchase", false, "PURCHASE");
        public final static Property Sort = new Property(18, Integer.class, "sort", false, "SORT");
        public final static Property InvalidFlag = new Property(19, Boolean.class, "invalidFlag", false, "INVALID_FLAG");
        public final static Property PassportId = new Property(20, String.class, "passportId", false, "PASSPORT_ID");
        public final static Property DrugSelect = new Property(21, Boolean.class, "drugSelect", false, "DRUG_SELECT");
    }


    public BN_CartDistDrugDao(DaoConfig config) {
        super(config);
    }

    public BN_CartDistDrugDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'BN__CART_DIST_DRUG' ("
                +"'_id' INTEGER PRIMARY KEY AUTOINCREMENT ,"
                +"'DIST_ID' TEXT,"
                +"'DIST_NAME' TEXT,"
                +"'DIST_URL' TEXT,"
                +"'START_PRICE' REAL,"
                +"'FREE_DELIVERY' REAL,"
                +"'DIST_PRO_ID' TEXT,"
                +"'DIST_PRO_CODE' TEXT,"
                +"'DIST_PRO_NAME' TEXT,"
                +"'PRO_EXPIRY' TEXT,"
                +"'FACTORY' TEXT,"
                +"'BRAND' TEXT,"
                +"'SPEC' TEXT,"
                +"'IMG_URL' TEXT,"
                +"'PRICE' TEXT,"
                +"'STOCK' INTEGER,"
                +"'QUANTITY' INTEGER,"
                +"'PURCHASE' INTEGER,"
                +"'SORT' INTEGER,"
                +"'INVALID_FLAG' INTEGER,"
                +"'PASSPORT_ID' TEXT,"
                +"'DRUG_SELECT' INTEGER"
                +");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BN_CartDistDrug entity) {
        stmt.clearBindings();
        Long id = entity.getId();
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
        Double startPrice = entity.getStartPrice();
        if(startPrice != null){
            stmt.bindDouble(5, startPrice);
        }
        Double freeDelivery = entity.getFreeDelivery();
        if(freeDelivery != null){
            stmt.bindDouble(6, freeDelivery);
        }
        String distProId = entity.getDistProId();
        if(distProId != null){
            stmt.bindString(7, distProId);
        }
        String distProCode = entity.getDistProCode();
        if(distProCode != null){
            stmt.bindString(8, distProCode);
        }
        String distProName = entity.getDistProName();
        if(distProName != null){
            stmt.bindString(9, distProName);
        }
        String proExpiry = entity.getProExpiry();
        if(proExpiry != null){
            stmt.bindString(10, proExpiry);
        }
        String factory = entity.getFactory();
        if(factory != null){
            stmt.bindString(11, factory);
        }
        String brand = entity.getBrand();
        if(brand != null){
            stmt.bindString(12, brand);
        }
        String spec = entity.getSpec();
        if(spec != null){
            stmt.bindString(13, spec);
        }
        String imgUrl = entity.getImgUrl();
        if(imgUrl != null){
            stmt.bindString(14, imgUrl);
        }
        String price = entity.getPrice();
        if(price != null){
            stmt.bindString(15, price);
        }
        Integer stock = entity.getStock();
        if(stock != null){
            stmt.bindLong(16, stock);
        }
        Integer quantity = entity.getQuantity();
        if(quantity != null){
            stmt.bindLong(17, quantity);
        }
        Integer purchase = entity.getPurchase();
        if(purchase != null){
            stmt.bindLong(18, purchase);
        }
        Integer sort = entity.getSort();
        if(sort != null){
            stmt.bindLong(19, sort);
        }
        Boolean invalidFlag = entity.getInvalidFlag();
        if(invalidFlag != null){
            stmt.bindLong(20, invalidFlag ? 1L : 0L);
        }
        String passportId = entity.getPassportId();
        if(passportId != null){
            stmt.bindString(21, passportId);
        }
        Boolean drugSelect = entity.getDrugSelect();
        if(drugSelect != null){
            stmt.bindLong(22, drugSelect ? 1L : 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BN_CartDistDrug readEntity(Cursor cursor, int offset) {
        BN_CartDistDrug entity = new BN_CartDistDrug(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
                cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15),
                cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16),
                cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17),
                cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18),
                cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0,
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20),
                cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BN_CartDistDrug entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDistId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDistName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDistUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStartPrice(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setFreeDelivery(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setDistProId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDistProCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDistProName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProExpiry(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFactory(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBrand(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSpec(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setImgUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPrice(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setStock(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setQuantity(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setPurchase(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setSort(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setInvalidFlag(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setPassportId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDrugSelect(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
    }

    @Override
    protected Long updateKeyAfterInsert(BN_CartDistDrug entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BN_CartDistDrug entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
