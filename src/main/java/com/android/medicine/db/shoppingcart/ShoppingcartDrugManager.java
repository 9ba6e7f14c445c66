/*
 * Keeps the local greenDAO table of shopping-cart product rows (BN_CartDistDrug), each linked to a
 * merchant by DistId and to a user by PassportId. Queries filter by the passport id stored in the
 * qzspInfo shared preferences or by one passed in, and every call fetches the DAO from
 * MedicineDbManager. insertOrUpdate is the write path: it looks up the row by DistProId through
 * queryShoppingcartProductById. It then either inserts with defaults for a zero Sort or quantity,
 * or copies the incoming fields onto the stored row. The list-returning queries order by Sort
 * descending, and the selection queries narrow results to DrugSelect true.
 */
package com.android.medicine.db.shoppingcart;

import android.content.Context;

import com.android.medicine.db.MedicineDbManager;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class ShoppingcartDrugManager extends
        GreenDaoInfcDefaultImpl<BN_CartDistDrug> {
    private static ShoppingcartDrugManager instance;

    private ShoppingcartDrugManager() {
        super(BN_CartDistDrugDao.class.getName());
    }

    /**
     * Lazily creates the single shared manager on the first call and hands back that same object
     * afterwards.
     */
    public static ShoppingcartDrugManager getInstance() {
        if (instance == null) {
            instance = new ShoppingcartDrugManager();
        }

        return instance;
    }

    /**
     * 获取商户和商品加入到购物车最近排序
     *
     * @param mContext
     * @return
     */
    public int maxSortNum(Context mContext) {

        // Takes the first row of the current passport's products sorted by Sort descending, so the
        // result is the highest Sort, or 0 for an empty cart. For example, sorts 1, 4 and 9 give
        // 9.
        String passportId = new Utils_SharedPreferences(mContext,
                "qzspInfo").getString(
                "S_USER_PASSPORTID", "");
        AbstractDao<BN_CartDistDrug, Long> shoppingcartProductsDao = (AbstractDao<BN_CartDistDrug, Long>) MedicineDbManager
                .getInstance(mContext).getDao(mContext,
                        BN_CartDistDrugDao.class.getName());
        QueryBuilder<BN_CartDistDrug> qb = shoppingcartProductsDao
                .queryBuilder();
        qb.where(BN_CartDistDrugDao.Properties.PassportId.eq(passportId))
                .orderDesc(BN_CartDistDrugDao.Properties.Sort);
        List<BN_CartDistDrug> productsFromDb = qb.list();

        if (productsFromDb != null && productsFromDb.size() > 0) {
            return productsFromDb.get(0).getSort();
        } else {
            return 0;
        }

    }

    public void updateInTx(Context mContext,
                           List<BN_CartDistDrug> shoppingcartProducts) {
        AbstractDao<BN_CartDistDrug, Long> shoppingcartProductsDao = (AbstractDao<BN_CartDistDrug, Long>) MedicineDbManager
                .getInstance(mContext).getDao(mContext,
                        BN_CartDistDrugDao.class.getName());

        // Each product goes through insertOrUpdate in turn, and each call reads the maximum Sort
        // again after the previous insert. With a maximum of 4, two new products with Sort 0
        // therefore get 5 and then 6.
        for (BN_CartDistDrug product : shoppingcartProducts) {
            insertOrUpdate(mContext, product);
        }
    }

    public void insertOrUpdate(Context mContext,
                               BN_CartDistDrug shoppingcartDrug) {
        String passportId = new Utils_SharedPreferences(mContext,
                "qzspInfo").getString(
                "S_USER_PASSPORTID", "");
        AbstractDao<BN_CartDistDrug, Long> shoppingcartProductsDao = (AbstractDao<BN_CartDistDrug, Long>) MedicineDbManager
                .getInstance(mContext).getDao(mContext,
                        BN_CartDistDrugDao.class.getName());

        // The lookup uses the product's DistProId together with the signed-in passport id, so the
        // same product stored for another user is treated as absent.
        BN_CartDistDrug productFromDB = queryShoppingcartProductById(mContext,
                shoppingcartDrug.getDistProId());

        int maxSort = maxSortNum(mContext);
        if (productFromDB == null) {// productFromDB == null需要将本地数据库新增
            // Sort字段为0,先添加到排序的尾部
            if (shoppingcartDrug.getSort() == 0) {
                shoppingcartDrug.setSort(maxSort + 1);
            }

            // The new row is stamped with the current passport id, whatever the incoming object
            // carried.
            shoppingcartDrug.setPassportId(passportId);
            // 数量为0时默认为1
            if (shoppingcartDrug.getQuantity() == 0) {
                shoppingcartDrug.setQuantity(1);
            }

            // Clearing the key makes greenDAO assign a fresh primary key on insert.
            shoppingcartDrug.setId(null);
            shoppingcartProductsDao.insert(shoppingcartDrug);
        } else {
            // When the row exists, the incoming values overwrite it, including a zero quantity or
            // Sort, because the defaults above apply only on insert. DistId and DrugSelect are not
            // copied.
            productFromDB.setPassportId(passportId);
            productFromDB.setQuantity(shoppingcartDrug.getQuantity());
            productFromDB.setSort(shoppingcartDrug.getSort());
            productFromDB.setDistProCode(shoppingcartDrug.getDistProCode());
            productFromDB.setDistProName(shoppingcartDrug.getDistProName());
            productFromDB.setFactory(shoppingcartDrug.getFactory());
            productFromDB.setProExpiry(shoppingcartDrug.getProExpiry());
            productFromDB.setBrand(shoppingcartDrug.getBrand());
            productFromDB.setSpec(shoppingcartDrug.getSpec());
            productFromDB.setImgUrl(shoppingcartDrug.getImgUrl());
            productFromDB.setPrice(shoppingcartDrug.getPrice());
            productFromDB.setStock(shoppingcartDrug.getStock());
            productFromDB.setPurchase(shoppingcartDrug.getPurchase());
            productFromDB.setInvalidFlag(shoppingcartDrug.getInvalidFlag());

            // A product flagged invalid is forced to unselected, so it drops out of the DrugSelect
            // queries below. A valid product keeps its stored selection.
            if (shoppingcartDrug.getInvalidFlag()) {// 控制的是是否是无效商品
                productFromDB.setDrugSelect(false);
            }
            shoppingcartProductsDao.update(productFromDB);
        }

    }

    public BN_CartDistDrug queryShoppingcartProductById(Context mContext,
                                                        String drugId) {

        String passportId = new Utils_SharedPreferences(mContext,
                "qzspInfo").getString(
                "S_USER_PASSPORTID", "");
        AbstractDao<BN_CartDistDrug, Long> shoppingcartProductsDao = (AbstractDao<BN_CartDistDrug, Long>) MedicineDbManager
                .getInstance(mContext).getDao(mContext,
                        BN_CartDistDrugDao.class.getName());

        QueryBuilder<BN_CartDistDrug> qb = shoppingcartProductsDao
                .queryBuilder();
        // Matches on DistProId and passport id and returns the single row, or null when none
        // exists. greenDAO's unique() throws if several rows match.
        qb.where(BN_CartDistDrugDao.Properties.DistProId.eq(drugId),
                BN_CartDistDrugDao.Properties.PassportId.eq(passportId))
                .orderDesc(BN_CartDistDrugDao.Properties.Sort);
        return qb.unique();

    }

    /**
     * 根据商户id获取商品
     *
     * @param mContext
     * @param branchId
     * @param passportId
     * @return
     */
    public List<BN_CartDistDrug> queryShoppingcartProductsByBranch(
            Context mContext, String branchId, String passportId) {
        AbstractDao<BN_CartDistDrug, Long> shoppingcartProductsDao = (AbstractDao<BN_CartDistDrug, Long>) MedicineDbManager
                .getInstance(mContext).getDao(mContext,
                        BN_CartDistDrugDao.class.getName());
        QueryBuilder<BN_CartDistDrug> qb = shoppingcartProductsDao
                .queryBuilder();
        // Both the merchant id and the passport id come from the caller, so this can read another
        // passport's rows.
        qb.where(BN_CartDistDrugDao.Properties.DistId.eq(branchId),
                BN_CartDistDrugDao.Properties.PassportId.eq(passportId))
                .orderDesc(BN_CartDistDrugDao.Properties.Sort);
        return qb.list();

    }

    /**
     * 获取当前用户购物车中的所有商品
     *
     * @param mContext
     * @return
     */
    public List<BN_CartDistDrug> queryShoppingcartAllProducts(Context mContext) {
        String passportId = new Utils_SharedPreferences(mContext,
                "qzspInfo").getString(
                "S_USER_PASSPORTID", "");
        AbstractDao<BN_CartDistDrug, Long> shoppingcartProductsDao = (AbstractDao<BN_CartDistDrug, Long>) MedicineDbManager
                .getInstance(mContext).getDao(mContext,
                        BN_CartDistDrugDao.class.getName());
        QueryBuilder<BN_CartDistDrug> qb = shoppingcartProductsDao
                .queryBuilder();
        // Returns every product row for the signed-in passport, highest Sort first.
        qb.where(BN_CartDistDrugDao.Properties.PassportId.eq(passportId))
                .orderDesc(BN_CartDistDrugDao.Properties.Sort);
        return qb.list();

    }

    /**
     * 获取选择的商品
     *
     * @param mContext
     * @param distId
     * @return
     */
    public List<BN_CartDistDrug> querySelectedShoppingcartProductsByBranch(
            Context mContext, String distId) {
        String passportId = new Utils_SharedPreferences(mContext,
                "qzspInfo").getString(
                "S_USER_PASSPORTID", "");

        AbstractDao<BN_CartDistDrug, Long> shoppingcartProductsDao = (AbstractDao<BN_CartDistDrug, Long>) MedicineDbManager
                .getInstance(mContext).getDao(mContext,
                        BN_CartDistDrugDao.class.getName());

        QueryBuilder<BN_CartDistDrug> qb = shoppingcartProductsDao
                .queryBuilder();
        // Returns only the signed-in user's rows for this merchant whose DrugSelect is true,
        // highest Sort first.
        qb.where(BN_CartDistDrugDao.Properties.DistId.eq(distId),
                BN_CartDistDrugDao.Properties.PassportId.eq(passportId),
                BN_CartDistDrugDao.Properties.DrugSelect.eq(true)).orderDesc(
                BN_CartDistDrugDao.Properties.Sort);

        return qb.list();
    }

    public String querySelectedProductBranchId(Context mContext) {
        String passportId = new Utils_SharedPreferences(mContext,
                "qzspInfo").getString(
                "S_USER_PASSPORTID", "");

        AbstractDao<BN_CartDistDrug, Long> shoppingcartProductsDao = (AbstractDao<BN_CartDistDrug, Long>) MedicineDbManager
                .getInstance(mContext).getDao(mContext,
                        BN_CartDistDrugDao.class.getName());

        QueryBuilder<BN_CartDistDrug> qb = shoppingcartProductsDao
                .queryBuilder();
        // No ordering is applied, so the merchant id comes from whichever selected row the query
        // returns first. An empty string is returned when nothing is selected.
        qb.where(BN_CartDistDrugDao.Properties.PassportId.eq(passportId),
                BN_CartDistDrugDao.Properties.DrugSelect.eq(true));

        List<BN_CartDistDrug> productFromList = qb.list();
        if (productFromList != null && productFromList.size() > 0) {
            return productFromList.get(0).getDistId();
        }

        return "";
    }

    public void deleteByProductId(Context mContext, String productId) {

        String passportId = new Utils_SharedPreferences(mContext,
                "qzspInfo").getString(
                "S_USER_PASSPORTID", "");
        AbstractDao<BN_CartDistDrug, Long> shoppingcartProductsDao = (AbstractDao<BN_CartDistDrug, Long>) MedicineDbManager
                .getInstance(mContext).getDao(mContext,
                        BN_CartDistDrugDao.class.getName());

        // The product is looked up by DistProId under the signed-in passport and deleted only if
        // found.
        BN_CartDistDrug productFromDB = queryShoppingcartProductById(mContext,
                productId);
        if (productFromDB != null) {
            shoppingcartProductsDao.delete(productFromDB);
        }

    }

    @SuppressWarnings("unchecked")
    public void deleteByPassportId(Context mContext, String passportId) {
        AbstractDao<BN_CartDistDrug, Long> shoppingcartProductsDao = (AbstractDao<BN_CartDistDrug, Long>) MedicineDbManager
                .getInstance(mContext).getDao(mContext,
                        BN_CartDistDrugDao.class.getName());

        QueryBuilder<BN_CartDistDrug> qb = shoppingcartProductsDao
                .queryBuilder();
        // Deletes every product row for the given passport id in a single greenDAO transaction,
        // and skips the call when the list is empty.
        qb.where(BN_CartDistDrugDao.Properties.PassportId.eq(passportId));
        List<BN_CartDistDrug> list = qb.list();
        if (list != null && list.size() > 0) {
            shoppingcartProductsDao.deleteInTx(list);
        }

    }

    public void updateProductSelectedStatus(Context mContext,
                                            BN_CartDistDrug product) {

        AbstractDao<BN_CartDistDrug, Long> shoppingcartProductsDao = (AbstractDao<BN_CartDistDrug, Long>) MedicineDbManager
                .getInstance(mContext).getDao(mContext,
                        BN_CartDistDrugDao.class.getName());

        // Copies only the DrugSelect flag onto the stored row. The caller's other fields are
        // ignored, and nothing happens if the product is not stored for the current passport.
        BN_CartDistDrug productFromDB = queryShoppingcartProductById(mContext,
                product.getDistProId());
        if (productFromDB != null) {
            productFromDB.setDrugSelect(product.getDrugSelect());
            shoppingcartProductsDao.update(productFromDB);
        }

    }

    public List<BN_CartDistDrug> queryProductsWithPassportId(Context mContext,
                                                             String passportId) {

        AbstractDao<BN_CartDistDrug, Long> shoppingcartProductsDao = (AbstractDao<BN_CartDistDrug, Long>) MedicineDbManager
                .getInstance(mContext).getDao(mContext,
                        BN_CartDistDrugDao.class.getName());

        QueryBuilder<BN_CartDistDrug> qb = shoppingcartProductsDao
                .queryBuilder();
        // Uses the caller's passport id rather than the stored one and otherwise returns the same
        // Sort-descending list as queryShoppingcartAllProducts.
        qb.where(BN_CartDistDrugDao.Properties.PassportId.eq(passportId))
                .orderDesc(BN_CartDistDrugDao.Properties.Sort);
        return qb.list();

    }
}
