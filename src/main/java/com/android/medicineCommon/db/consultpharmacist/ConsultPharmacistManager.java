/*
 * Keeps each account's consult list as JSON through JsonListStore. Saving either replaces the
 * whole list or merges by consultId, and deleting removes the listed ids. Every method reads the
 * full list and writes it back.
 */
package com.android.medicineCommon.db.consultpharmacist;

import android.content.Context;

import com.android.medicineCommon.db.ConsultPharmacist;
import com.android.medicineCommon.db.JsonListStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存的咨询列表，按账号（passport）分开。
 */
public class ConsultPharmacistManager {

	private static ConsultPharmacistManager instance;
	private final JsonListStore<ConsultPharmacist> store = new JsonListStore<ConsultPharmacist>("consult_pharmacist",
			ConsultPharmacist.class);

	public static synchronized ConsultPharmacistManager getInstance() {
		if (instance == null) {
			instance = new ConsultPharmacistManager();
		}
		return instance;
	}

	public List<ConsultPharmacist> queryConsultPharmacistsByPassprot(Context context, String passport) {
		return store.load(context, passport);
	}

	/**
	 * With replaceAll the given list becomes the stored list; otherwise each consult replaces the
	 * stored one of the same id, and new ones are added.
	 */
	public void savePharmacist(Context context, List<ConsultPharmacist> consults, boolean replaceAll, String passport) {
		// A null list changes nothing, even with replaceAll, so it cannot clear the stored rows.
		// An empty list with replaceAll does store an empty list.
		if (consults == null) {
			return;
		}
		List<ConsultPharmacist> rows = replaceAll ? new ArrayList<ConsultPharmacist>() : store.load(context, passport);
		for (ConsultPharmacist c : consults) {
			c.setPassport(passport);
			int index = indexOf(rows, c.getConsultId());
			if (index >= 0) {
				// A match is replaced in its old position, and new ids go to the end. For example,
				// stored [1,2] saved with [2',3] gives [1,2',3].
				rows.set(index, c);
			} else {
				rows.add(c);
			}
		}
		store.save(context, passport, rows);
	}

	public void deleteConsultList(Context context, String passport, List<ConsultPharmacist> consults) {
		if (consults == null || consults.isEmpty()) {
			return;
		}
		List<ConsultPharmacist> rows = store.load(context, passport);
		for (ConsultPharmacist c : consults) {
			int index = indexOf(rows, c.getConsultId());
			if (index >= 0) {
				// Only the first row with the id is removed, and the list is saved even when
				// nothing matched.
				rows.remove(index);
			}
		}
		store.save(context, passport, rows);
	}

	private static int indexOf(List<ConsultPharmacist> rows, Long consultId) {
		for (int i = 0; i < rows.size(); i++) {
			Long id = rows.get(i).getConsultId();
			// A stored row without an id never matches, and a consult with a null id is always
			// appended, never replaced or removed.
			if (id != null && id.equals(consultId)) {
				return i;
			}
		}
		return -1;
	}
}
