/*
 * Keeps the signed-in user's local shopping cart in the database and turns it into the lists that
 * screens and requests use. It works through two managers: one for delivery-point (dist) rows and
 * one for product rows, mostly filtered by the passport id stored under "qzspInfo" in shared
 * preferences. Adding, deleting and syncing products all end by recomputing selection flags, so
 * that only the selected delivery point keeps selected products. Totals, the stock check and the
 * check request all read only the selected products of the delivery point that
 * querySelectedProductBranchId reports. Products also become sorted display modes or sync items,
 * and server beans become database beans.
 */
package com.android.medicine.activity.drugPurchase.shoppingcart;

import android.content.Context;
import android.text.TextUtils;

import com.android.medicine.bean.drugPurchase.shoppingcart.BN_ShoppingCardCheckData;
import com.android.medicine.bean.drugPurchase.shoppingcart.BN_ShoppingCardSyncData;
import com.android.medicine.bean.drugPurchase.shoppingcart.BN_ShoppingcarDataMode;
import com.android.medicine.bean.drugPurchase.shoppingcart.BN_ShoppingcartDist;
import com.android.medicine.bean.drugPurchase.shoppingcart.BN_ShoppingcartDistDrug;
import com.android.medicine.bean.drugPurchase.shoppingcart.BN_SyncDataItem;
import com.android.medicine.db.shoppingcart.BN_CartDist;
import com.android.medicine.db.shoppingcart.BN_CartDistDrug;
import com.android.medicine.db.shoppingcart.ShoppingcartDistManager;
import com.android.medicine.db.shoppingcart.ShoppingcartDrugManager;
import com.android.medicine.utils.Utils_Math;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 功能: 购物车处理
 */
public class ShoppingcartHelper implements ShoppingcartHelper_Interface{
	/**
	 * Created once when the class loads; getShoppingCart makes a new instance only if this field
	 * is null.
	 */
	private static  ShoppingcartHelper shoppingcartHelper = new ShoppingcartHelper();
	public static  ShoppingcartHelper getShoppingCart(){
		if(shoppingcartHelper==null){
			shoppingcartHelper = new ShoppingcartHelper(); 
		}
		return shoppingcartHelper;
	}
	
	/**
	 * Gives the stored passport id, or "" when none is stored, so comparisons and queries never
	 * get null.
	 */
	public String getPassportId(Context context) {
		String passportid = new Utils_SharedPreferences(context,
				"qzspInfo").getString("S_USER_PASSPORTID", "");
		return passportid;
	}

	/**
	 * 新增一条商品到购物车
	 * 
	 * @param product
	 */
	@Override
	public void addProductToShoppingcart(Context context,
			BN_CartDistDrug product) {

		// The delivery-point row is written first from the product's own fields, so a product
		// never lands under a delivery point with no row.
		String userId = new Utils_SharedPreferences(context, "qzspInfo")
				.getString("S_USER_PASSPORTID", "");
		BN_CartDist bnCartDist = new BN_CartDist();
		bnCartDist.setDistName(product.getDistName());
		bnCartDist.setDistId(product.getDistId());
		bnCartDist.setPassportId(userId);
		bnCartDist.setDistUrl(product.getDistUrl());
		bnCartDist.setStartPrice(product.getStartPrice());
		bnCartDist.setFreeDelivery(product.getFreeDelivery());
		ShoppingcartDistManager.getInstance().insertOrUpdate(context,
				bnCartDist);
		// 新加入的商品默认选中
		if(product.getId() == null || product.getId() == 0){
			product.setDrugSelect(true);
		}
		
		// Moves the selection to this delivery point when the product is new or already belongs to
		// the selected one. This runs before the product row is saved, so the delivery point's
		// flag is worked out from the products already stored.
		String branchId = querySelectedProductBranchId(context);
		if(product.getDistId().equals(branchId) || (product.getId() == null || product.getId() == 0)){
			updateBranchSelectedStatusV310(context, product.getDistId(), userId);
		}
		ShoppingcartDrugManager.getInstance().insertOrUpdate(context, product);
		// Called after both rows are written, with the same delivery-point object.
		ShoppingcartDistManager.getInstance().updateBranchSort(context,
				bnCartDist);
	}

	/**
	 * 修改购物车内的商品
	 * 
	 * @param product
	 */
	@Override
	public void editProductToShoppingcart(Context context,
			BN_CartDistDrug product) {
		ShoppingcartDrugManager.getInstance().insertOrUpdate(context, product);
	}

	/**
	 * 查询购物车内的配送点
	 * 
	 * @param userId
	 * @return
	 */
	@Override
	public List<BN_CartDist> queryShoppingcartBranches(Context context,
			String userId) {
		List<BN_CartDist> branches = ShoppingcartDistManager.getInstance().queryShoppingcartBranchByPassportId(context,userId);
		return branches;
	}

	/**
	 * 根据配送点查询购物车内的商品
	 * 
	 * @param branchId
	 * @return
	 */
	@Override
	public List<BN_CartDistDrug> queryShoppingcartProducts(Context context,
			String branchId, String userId) {
		List<BN_CartDistDrug> products = ShoppingcartDrugManager.getInstance()
				.queryShoppingcartProductsByBranch(context, branchId, userId);
		return products;
	}
	/**
	 * 本地数据库查询当前哪个配送点是选中状态的
	 * 
	 * @param context
	 * @return
	 */
	@Override
	public String querySelectedProductBranchId(Context context) {
		// The manager's null or empty answer becomes "", so callers can compare or pass it on
		// without a null check.
		String branchId = ShoppingcartDrugManager.getInstance()
				.querySelectedProductBranchId(context);
		if (TextUtils.isEmpty(branchId))
			branchId = "";
		return branchId;
	}
	/**
	 * 修改选中的药品所属的配送点为选中状态
	 * 及其将其他的配送点改为非选中状态
	 * 
	 * @param context
	 * @param branchId
	 */
	@Override
	public void updateBranchSelectedStatusV310(Context context,String branchId,String userId){
		// Each of the user's other delivery points is cleared together with its valid products,
		// and then this one's flag is recomputed. Example: with A and B stored and B passed in, A
		// and its valid products end up unselected, and B is selected only if all its valid
		// products are.
		List<BN_CartDist> branches = queryShoppingcartBranches(context, userId);
		//将其他配送点的状态全部置为非选中状态
		for(BN_CartDist branch_ : branches){
			if(!branch_.getDistId().equals(branchId)){
				// This changes only the item in the list; the next call reads the row again by id
				// and writes the flag to the database.
				branch_.setDistSelect(false);
				updateBranchAndProductSelectedStatus(context, branch_, false);
			}
		}
		//根据药品的选中状态更新指定配送点的选中状态
		updateBranchSelectStatus(context, branchId, userId);
	}

	/**
	 * 修改配送点和商品的选中状态
	 * 
	 * @param context
	 * @param cartDist
	 */
	@Override
	public void updateBranchAndProductSelectedStatus(Context context,
			BN_CartDist cartDist, boolean isChecked) {
		// The delivery point is read again from the database, so only its id is used from the
		// argument. If no row matches, nothing changes, not even its products.
		String userId = new Utils_SharedPreferences(context, "qzspInfo")
				.getString("S_USER_PASSPORTID", "");

		/**** 修改配送点的状态 *****/
		BN_CartDist cartDistFromDB = ShoppingcartDistManager.getInstance()
				.queryShoppingcartBranchById(context, cartDist.getDistId(),
						userId);
		if (cartDistFromDB != null) {
			cartDistFromDB.setDistSelect(isChecked);
			ShoppingcartDistManager.getInstance().updateBranchSelectedStatus(
					context, cartDistFromDB);

			/**** 修改配送点下的商品状态 *****/
			List<BN_CartDistDrug> products = ShoppingcartDrugManager
					.getInstance().queryShoppingcartProductsByBranch(context,
							cartDist.getDistId(), userId);
			for (BN_CartDistDrug product : products) {
				// Products flagged invalid keep whatever selection they already had.
				if(!product.getInvalidFlag()){
					product.setDrugSelect(isChecked);
					ShoppingcartDrugManager.getInstance()
							.updateProductSelectedStatus(context, product);
				}
			}
		}
	}

	/**
	 * 修改配送点的选择状态
	 * 
	 * @param context
	 * @param distId
	 */
	@Override
	public void updateBranchSelectStatus(Context context, String distId,
			String userId) {
		// Starts as selected and turns false at the first valid product that is not selected. A
		// delivery point with no products, or with only invalid ones, therefore comes out
		// selected. Example: {selected valid, unselected invalid} gives true, and {unselected
		// valid} gives false.
		boolean isChecked = true;
		List<BN_CartDistDrug> productsFromDB = ShoppingcartDrugManager
				.getInstance().queryShoppingcartProductsByBranch(context,
						distId, userId);
		for (BN_CartDistDrug productFromDB : productsFromDB) {
			if (!productFromDB.getDrugSelect()&&!productFromDB.getInvalidFlag()) {
				isChecked = false;
				break;
			}
		}
		// The object sent for update carries only the id, the passport id and the flag; no other
		// field is set.
		BN_CartDist cartDist = new BN_CartDist();
		cartDist.setDistId(distId);
		cartDist.setPassportId(userId);
		cartDist.setDistSelect(isChecked);

		updateBranchSelectedStatus(context, cartDist);

	}

	/**
	 * 修改配送点的选中状态
	 * 
	 * @param context
	 * @param cartDist
	 */
	@Override
	public void updateBranchSelectedStatus(Context context, BN_CartDist cartDist) {
		ShoppingcartDistManager.getInstance().updateBranchSelectedStatus(
				context, cartDist);
	}

	/**
	 * 获取本地购物车内所有商品的同步数据项
	 * 
	 * @param context
	 * @return
	 */
	@Override
	public List<BN_SyncDataItem> syncRequestJson(Context context) {
		// Returns a list of items, not JSON text. Each delivery point's products are sorted on
		// their own, and the lists are joined in the order the manager returns the delivery
		// points.
		BN_ShoppingCardSyncData shoppingCardSyncData = new BN_ShoppingCardSyncData();
		List<BN_SyncDataItem> totalSyncDataItems = new ArrayList<BN_SyncDataItem>();
		// 获取本地数据库中购物车信息
		String userId = new Utils_SharedPreferences(context, "qzspInfo")
				.getString("S_USER_PASSPORTID", "");

		List<BN_CartDist> branchs = ShoppingcartDistManager.getInstance()
				.queryShoppingcartBranchByPassportId(context, userId);
		if (branchs != null && branchs.size() > 0) {
			for (BN_CartDist branch : branchs) {
				List<BN_CartDistDrug> products = ShoppingcartDrugManager
						.getInstance().queryShoppingcartProductsByBranch(
								context, branch.getDistId(), userId);
				List<BN_SyncDataItem> syncDataItems = syncDataItems(products);
				totalSyncDataItems.addAll(syncDataItems);
			}
		}
		return totalSyncDataItems;
	}

	/**
	 * 根据本地数据库查询出来的BN_CartDistDrug类型数据转换为 BN_SyncDataItem类型的数据
	 * 
	 * @param products
	 * @return
	 */
	private List<BN_SyncDataItem> syncDataItems(List<BN_CartDistDrug> products) {
		// A null list gives an empty result. Every item has object type 1, the type the rest of
		// this class treats as an ordinary product.
		List<BN_SyncDataItem> syncDataItems = new ArrayList<BN_SyncDataItem>();
		if (products != null) {
			for (BN_CartDistDrug product : products) {
				BN_SyncDataItem syncDataItem = new BN_SyncDataItem();
				syncDataItem.setDistId(product.getDistId());
				syncDataItem.setObjId(product.getDistProId());
				syncDataItem.setObjType(1);
				syncDataItem.setQuantity(product.getQuantity());
				syncDataItem.setSort(product.getSort());
				syncDataItems.add(syncDataItem);
			}
		}
		// 排序
		ShoppingSyncObjectSortCompartor compartor = new ShoppingSyncObjectSortCompartor();
		Collections.sort(syncDataItems, compartor);
		return syncDataItems;
	}

	/**
	 * 查询购物车内所有商品的总数量
	 * 
	 * @param context
	 * @return
	 */
	@Override
	public int queryShoppingcartProductTotalNum(Context context) {
		// Adds up quantities over every stored product the manager returns, not the number of
		// rows. Example: quantities 2 and 3 give 5.
		int productTotal = 0;
		List<BN_CartDistDrug> products = ShoppingcartDrugManager.getInstance()
				.queryShoppingcartAllProducts(context);
		for (BN_CartDistDrug product : products) {
			productTotal += product.getQuantity();
		}

		return productTotal;
	}

	/**
	 * 根据oid查询购物车里药品的数量
	 */
	@Override
	public int queryCartDurgQuitity(Context context, String oid) {
		BN_CartDistDrug bn_cartDistDrug = ShoppingcartDrugManager
				.getInstance().queryShoppingcartProductById(context, oid);
		// A product id not found in the cart counts as quantity 0.
		if(null ==bn_cartDistDrug){
			return 0;
		}else{
			return bn_cartDistDrug.getQuantity();
		}
	}

	/**
	 * 校验单个商品的库存
	 * 
	 * @param product
	 * @return
	 */
	@Override
	public boolean checkProductStock(BN_CartDistDrug product) {
		boolean isStock = true;
		// Stock only counts as short when it is strictly below the quantity. Example: stock 5 with
		// quantity 5 passes, and quantity 6 fails.
		if (product.getStock() < product.getQuantity()) {
			isStock = false;
		}
		return isStock;
	}


	/**
	 * 更新时购物车序列内对象选择状态
	 * 
	 * @param context
	 * @param mode
	 */
	@Override
	public void updateModeSelectedStatus(Context context,
			BN_ShoppingcarDataMode mode) {
		// Only object type 1 is written; any other type is ignored.
		if (mode.getObjType() == 1) {// 普通商品
			ShoppingcartDrugManager.getInstance().updateProductSelectedStatus(
					context, mode.getProduct());
		}
	}
	/**
	 * 获得一个配送点下的商品总数量
	 * @param context
	 * @param distId
	 * @return
	 */
	@Override
	public int queryBranchCountNoWithRedemption(Context context, String distId) {
		String userId = new Utils_SharedPreferences(context, "qzspInfo")
				.getString("S_USER_PASSPORTID", "");
		int productTotal = 0;
		List<BN_CartDistDrug> products = ShoppingcartDrugManager.getInstance()
				.queryShoppingcartProductsByBranch(context, distId, userId);
		// Counts product rows, not units: two products with quantities 3 and 4 give 2, and a null
		// list gives 0.
		if (products != null) {
			productTotal += products.size();
		}
		return productTotal;
	}
	/**
	 * 删除商品
	 */
	@Override
	public void deleteShoppingcartDataMode(Context context,
			BN_ShoppingcarDataMode mode) {
		// As with updating, only object type 1 is deleted; other types are left alone.
		if (mode.getObjType() == 1) {// 普通商品
			deleteShoppingcartProduct(context, mode.getProduct());
		}
	}
	/**
	 * 删除商品（数据库删除商品相应操作）
	 * 注意：dist内的所有商品删除一致后，删除dist对象本身
	 * 
	 * @param context
	 * @param product
	 */
	private void deleteShoppingcartProduct(Context context,
			BN_CartDistDrug product) {
		// Order matters here. The row goes first, then the delivery point is dropped if it is now
		// empty. Selection is recomputed only when the selected delivery point is the one just
		// changed.
		ShoppingcartDrugManager.getInstance().deleteByProductId(context,
				product.getDistProId());
		// 删除配送点
		updateBranchBydeleteOperation(context, product.getDistId());
		// 修改该删除商品所在的配送点的选中状态
		String branchId = querySelectedProductBranchId(context);
		if(product.getDistId().equals(branchId)){
			updateBranchSelectedStatusV310(context, product.getDistId(), getPassportId(context));
		}
	}
	/**
	 * 当删除一条商品后，判断是否删除该配送点
	 * 如果该配送点下已经没有商品了，
	 * 删除该配送点
	 * 
	 * @param context
	 * @param distId
	 */
	@Override
	public void updateBranchBydeleteOperation(Context context, String distId) {
		String userId = new Utils_SharedPreferences(context, "qzspInfo")
				.getString("S_USER_PASSPORTID", "");
		List<BN_CartDistDrug> products = ShoppingcartDrugManager.getInstance()
				.queryShoppingcartProductsByBranch(context, distId, userId);
		// A null list counts as empty, and the delivery-point row is deleted.
		if (products == null || products.size() == 0) {
			ShoppingcartDistManager.getInstance().deleteByBranchId(context,
					distId);

		}
	}

	/**
	 * Recomputes every delivery point's flag from its products and reads the list again, so the
	 * returned objects carry the new flags. It then leaves out delivery points that have no
	 * products; it removes them only from the returned list, and their database rows stay.
	 */
	@Override
	public List<BN_CartDist> queryShoppingcartBranchesIncludeDisableData(
			Context context, String userId) {
		// 查询处的branches主数据集合，在最后的执行判断后展示
		List<BN_CartDist> branches = ShoppingcartDistManager.getInstance()
				.queryShoppingcartBranchByPassportId(context, userId);

		// 更新各配送点的选中状态
		for (BN_CartDist branch : branches) {
			updateBranchSelectStatus(context, branch.getDistId(), userId);
		}

		// 更新修改后的主数据集
		branches = ShoppingcartDistManager.getInstance()
				.queryShoppingcartBranchByPassportId(context, userId);

		// 存放配送点下数据为null数据的集合
		List<BN_CartDist> disableBranches = new ArrayList<BN_CartDist>();

		for (BN_CartDist branch : branches) {
			// 每次进入循环赋值为0
			int num = 0;
			// 获取配送点下的商品个数
			List<BN_CartDistDrug> products = queryShoppingcartProducts(context, branch.getDistId(),
					userId);
			if (products != null && products.size() > 0) {
				num += products.size();
			}

			// 如果num==0,说明该配送点下没有数据，加入disableBranches中
			if (num == 0) {
				disableBranches.add(branch);
			}
		}
		if (disableBranches.size() > 0) {
			// The objects removed are the same instances that are in the list, so they match
			// regardless of how BN_CartDist defines equality.
			branches.removeAll(disableBranches);
		}
		return branches;
	}
	/**
	 * 获取所有的购物车数据，并转换成显示的数据集合类型
	 * 
	 * @param context
	 * @return
	 */
	@Override
	public LinkedHashMap<String, List<BN_ShoppingcarDataMode>> queryAllShoppingcartDatas(
			Context context) {
		// Keys are delivery-point ids in the order the manager returns them. A delivery point with
		// no products maps to an empty list, and a repeated id keeps only the last list.
		String userId = new Utils_SharedPreferences(context, "qzspInfo")
				.getString("S_USER_PASSPORTID", "");
		LinkedHashMap<String, List<BN_ShoppingcarDataMode>> hashMap = new LinkedHashMap<String, List<BN_ShoppingcarDataMode>>();
		List<BN_CartDist> branches = queryShoppingcartBranches(context, userId);
		for (BN_CartDist branch : branches) {
			List<BN_CartDistDrug> products = new ArrayList<BN_CartDistDrug>();
			products = queryShoppingcartProducts(context, branch.getDistId(),
					userId);
			List<BN_ShoppingcarDataMode> dataModes = convertShoppingCartMode(
					context, products);
			hashMap.put(branch.getDistId(), dataModes);
		}

		return hashMap;
	}
	/**
	 * 将按照配送点从数据库获取的数据转化成显示对象集合
	 * 
	 * @param products
	 * @return
	 */
	@Override
	public List<BN_ShoppingcarDataMode> convertShoppingCartMode(
			Context context, List<BN_CartDistDrug> products) {
		// The context is not used. A null list gives an empty list, and each product is wrapped as
		// type 1 with its sort value before ShoppingObjectSortCompartor orders them.
		List<BN_ShoppingcarDataMode> dataModes = new ArrayList<BN_ShoppingcarDataMode>();
		if (products != null) {
			for (BN_CartDistDrug product : products) {
				BN_ShoppingcarDataMode dataMode = new BN_ShoppingcarDataMode();
				dataMode.setProduct(product);
				dataMode.setObjType(1);
				dataMode.setSort(product.getSort());
				dataModes.add(dataMode);
			}
		}
		// 排序
		ShoppingObjectSortCompartor compartor = new ShoppingObjectSortCompartor();
		Collections.sort(dataModes, compartor);
		return dataModes;
	}

	/**
	 * 同步数据更新，删除网络数据中不存在的本地商品
	 */
	@Override
	public void updateShoppingcart(Context context,
			List<BN_CartDist> netBranches, List<BN_CartDistDrug> netProducts) {
		// 更新主数据
		ShoppingcartDistManager.getInstance().updateInTx(context, netBranches);
		// 更新商品数据
		ShoppingcartDrugManager.getInstance().updateInTx(context, netProducts);

		// 获取本地数据内所有商品数据
		List<BN_CartDistDrug> productsFromDB = ShoppingcartDrugManager
				.getInstance().queryShoppingcartAllProducts(context);

		// Each local product is kept if any server product has the same distProId. Otherwise it is
		// deleted the same way a user deletion is, so empty delivery points are removed and
		// selection is recomputed.
		if (productsFromDB != null) {
			for (BN_CartDistDrug productFromDB : productsFromDB) {
				BN_CartDistDrug deleteProduct = null;
				for (BN_CartDistDrug product : netProducts) {
					if (product.getDistProId()
							.equals(productFromDB.getDistProId()))
						deleteProduct = productFromDB;
				}

				// Deletes nothing while no passport id is stored, so server data cannot clear a
				// cart that has no user.
				if (deleteProduct == null && !TextUtils.isEmpty(getPassportId(context)))
					ShoppingcartHelper.getShoppingCart().deleteShoppingcartProduct(
							context, productFromDB);
			}
		}

	}
	
	/**
	 * 删除本地数据库购物车
	 */
	@Override
	public void deleteShoppingcart(Context context) {
		String userId = new Utils_SharedPreferences(context, "qzspInfo")
				.getString("S_USER_PASSPORTID", "");
		// Products are deleted before delivery points, both for the same passport id.
		ShoppingcartDrugManager.getInstance().deleteByPassportId(context,
				userId);
		ShoppingcartDistManager.getInstance()
				.deleteByPassportId(context, userId);
	}
	/**
	 * 获取配送点下被选中商品的校验请求json
	 * 
	 * @param context
	 * @return
	 */
	@Override
	public String checkRequestJson(Context context, String distId) {
		// Serialises the delivery-point id and the sorted sync items of its selected products with
		// Gson. When nothing is selected, the items list is empty, not null.
		BN_ShoppingCardCheckData checkData = new BN_ShoppingCardCheckData();

		checkData.setDistId(distId);

		List<BN_CartDistDrug> products = new ArrayList<>();
		products = querySelectedShoppingcartProducts(context, distId);
		List<BN_SyncDataItem> syncDataItems = syncDataItems(products);
		checkData.setItems(syncDataItems);

		Gson gson = new Gson();
		return gson.toJson(checkData);
	}
	/**
	 * 查询配送点下被选中的商品数据
	 */
	@Override
	public List<BN_CartDistDrug> querySelectedShoppingcartProducts(Context context, String distId) {
		// Unlike the other product queries here, this one is given no passport id.
		List<BN_CartDistDrug> products = ShoppingcartDrugManager.getInstance()
				.querySelectedShoppingcartProductsByBranch(context, distId);
		return products;
	}

	/**
	 * 获取总金额
	 * @param context
	 * @return
	 */
	@Override
	public Double getTotalPrice(Context context) {
		String branchId = querySelectedProductBranchId(context);
		// Example: selected prices "12.5" x2 and "3" x1 add up to 28.0 before prettyDouble. With
		// nothing selected the sum is 0.0. A price that is not numeric makes parseDouble throw
		// NumberFormatException.
		List<BN_ShoppingcarDataMode> dataModes = querySelectedShoppingcartV3(context, branchId);
		double totalPriceVal = 0.0;
		Double totalPrice = 0.0;
			for (BN_ShoppingcarDataMode dataMode:dataModes) {
				if (dataMode.getObjType() == 1) {
					BN_CartDistDrug product = dataMode.getProduct();
					totalPriceVal+=Double.parseDouble(product.getPrice())*product.getQuantity();
				}
			}
			totalPrice = Utils_Math.prettyDouble(totalPriceVal);

		return totalPrice;
	}

	/**
	 * 获取选中商品的总数量
	 * @param context
	 * @return
	 */
	@Override
	public int queryShoppingcartSelectProductTotalNum(Context context) {
		// Uses the same selected set as getTotalPrice, but adds up quantities instead of price
		// times quantity.
		String branchId = querySelectedProductBranchId(context);
		List<BN_ShoppingcarDataMode> dataModes = querySelectedShoppingcartV3(context, branchId);
		int totalNum = 0;
		for (BN_ShoppingcarDataMode dataMode:dataModes) {
			if (dataMode.getObjType() == 1) {
				BN_CartDistDrug product = dataMode.getProduct();
				totalNum+=product.getQuantity();
			}
		}
		return totalNum;
	}

	/**
	 * 查询被选中的商品数据（并转化为显示对象）
	 * 
	 * @return
	 */
	@Override
	public List<BN_ShoppingcarDataMode> querySelectedShoppingcartV3(Context context, String branchId) {
		// Gives the selected products of the delivery point in display form, sorted like the full
		// cart view.
		List<BN_CartDistDrug> products = querySelectedShoppingcartProducts(context, branchId);
		List<BN_ShoppingcarDataMode> dataModes = new ArrayList<>();
		dataModes = convertShoppingCartMode(context, products);
		return dataModes;
	}


	/**
	 * 选中商品的库存是否充足
	 * @param context
	 * @return
	 */
	@Override
	public boolean stockStatus(Context context) {
		// Despite the variable's name, true means enough stock. The loop stops at the first
		// product that is short, and an empty selection gives true.
		boolean isShortage = true;
		String branchId = querySelectedProductBranchId(context);
		List<BN_CartDistDrug> products = querySelectedShoppingcartProducts(context, branchId);
		for (BN_CartDistDrug product:products) {
			isShortage = checkProductStock(product);
			if(!isShortage){
				break;
			}
		}
		return isShortage;
	}

	/**
	 * 删除本地数据库中指定的商品
	 * @param context
	 * @param productIds
	 * @param distId
	 */

	@Override
	public void deleteShoppingcartProductInTx(Context context, List<String> productIds, String distId) {
		String userId = new Utils_SharedPreferences(context, "qzspInfo")
				.getString("S_USER_PASSPORTID", "");


		// Deletes each id in turn; an empty list deletes nothing. Unlike
		// deleteShoppingcartProduct, it neither removes emptied delivery points nor recomputes
		// selection.
		for (String productId : productIds) {
			ShoppingcartDrugManager.getInstance().deleteByProductId(context, productId);
		}

	}

	/**
	 * 将网络数据的配送点转换为本地数据库对象
	 */
	public static BN_CartDist netDataToDbDataBranch(Context context,
			BN_ShoppingcartDist cartBranch) {
		// Stamps the current passport id on the row and leaves the selection flag unset.
		String passportid = new Utils_SharedPreferences(context, "qzspInfo")
				.getString("S_USER_PASSPORTID", "");
		BN_CartDist branch = new BN_CartDist();
		branch.setPassportId(passportid);
		branch.setDistId(cartBranch.getDistId());
		branch.setDistName(cartBranch.getDistName());
		branch.setDistUrl(cartBranch.getDistUrl());
		branch.setFreeDelivery(cartBranch.getFreeDelivery());
		branch.setStartPrice(cartBranch.getStartPrice());
		return branch;
	}

	/**
	 * 将网络数据的商品转换为本地数据库对象（默认非选中）
	 */
	public static BN_CartDistDrug netDataToDbData(Context context,
			BN_ShoppingcartDistDrug product) {
		// Copies the server fields, stamps the current passport id and always starts unselected,
		// whatever the server sent.
		String passportid = new Utils_SharedPreferences(context, "qzspInfo")
				.getString("S_USER_PASSPORTID", "");
		BN_CartDistDrug productDb = new BN_CartDistDrug();
		productDb.setDistId(product.getDistId());
		productDb.setDistName(product.getDistName());
		productDb.setDistUrl(product.getDistUrl());
		productDb.setFreeDelivery(product.getFreeDelivery());
		productDb.setStartPrice(product.getStartPrice());
		productDb.setDistProId(product.getDistProId());
		productDb.setDistProCode(product.getDistProCode());
		productDb.setDistProName(product.getDistProName());
		productDb.setBrand(product.getBrand());
		productDb.setSpec(product.getSpec());
		productDb.setImgUrl(product.getImgUrl());
		productDb.setProExpiry(product.getProExpiry());
		productDb.setFactory(product.getFactory());
		productDb.setPrice(product.getPrice());
		productDb.setStock(product.getStock());
		productDb.setPassportId(passportid);
		productDb.setDrugSelect(false);
		productDb.setQuantity(product.getQuantity());
		productDb.setSort(product.getSort());
		productDb.setInvalidFlag(product.isInvalidFlag());
		productDb.setPurchase(product.getPurchase());
		return productDb;
	}

}
