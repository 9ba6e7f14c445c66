package com.android.medicineCommon.db.redpoint;

import android.content.Context;

import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

import de.greenrobot.dao.Property;

import java.util.List;

/**
 * The red points (and unread counts) of the logged-in user, one BN_Store_RedPoint row a user
 * (passportId). insert and updateCount change only the fields of the kind given (RedPoint) and keep
 * the others; a new row starts with every point off and every count at 0.
 */
public class BN_RedPointDaoInfc extends GreenDaoInfcDefaultImpl<BN_Store_RedPoint> {

	private static BN_RedPointDaoInfc instance;

	private BN_RedPointDaoInfc() {
		super(BN_Store_RedPointDao.class.getName());
	}

	public static synchronized BN_RedPointDaoInfc getInstance() {
		if (instance == null) {
			instance = new BN_RedPointDaoInfc();
		}
		return instance;
	}

	private static String passportId(Context context) {
		return context.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).getString("S_USER_PASSPORTID", "");
	}

	/** The user's rows (at most one). */
	public List<BN_Store_RedPoint> queryRedPoint(Context context) {
		return query(context, new Property[] { BN_Store_RedPointDao.Properties.PassportId }, new Object[] { passportId(context) });
	}

	private BN_Store_RedPoint row(Context context) {
		List<BN_Store_RedPoint> rows = queryRedPoint(context);
		if (rows.size() > 0) {
			return rows.get(0);
		}
		return new BN_Store_RedPoint(null, false, false, false, false, 0, 0, 0, 0, passportId(context));
	}

	/** Saves the point and count of the kind given from redPoint (those that are set) into the user's row. */
	public synchronized void insert(Context context, BN_Store_RedPoint redPoint, RedPoint type) {
		BN_Store_RedPoint row = row(context);
		switch (type) {
		case p2p:
			if (redPoint.getP2P() != null) row.setP2P(redPoint.getP2P());
			if (redPoint.getP2PCount() != null) row.setP2PCount(redPoint.getP2PCount());
			break;
		case waitAnswer:
			if (redPoint.getWaitAnswer() != null) row.setWaitAnswer(redPoint.getWaitAnswer());
			if (redPoint.getWaitAnswerCount() != null) row.setWaitAnswerCount(redPoint.getWaitAnswerCount());
			break;
		case answering:
			if (redPoint.getAnswering() != null) row.setAnswering(redPoint.getAnswering());
			if (redPoint.getAnsweringCount() != null) row.setAnsweringCount(redPoint.getAnsweringCount());
			break;
		case official:
			if (redPoint.getOfficial() != null) row.setOfficial(redPoint.getOfficial());
			if (redPoint.getOfficialCount() != null) row.setOfficialCount(redPoint.getOfficialCount());
			break;
		}
		insertOrUpdate(context, row);
	}

	/** Sets the unread count of the kind given, keeping its point. */
	public synchronized void updateCount(Context context, int count, RedPoint type) {
		BN_Store_RedPoint row = row(context);
		switch (type) {
		case p2p:
			row.setP2PCount(count);
			break;
		case waitAnswer:
			row.setWaitAnswerCount(count);
			break;
		case answering:
			row.setAnsweringCount(count);
			break;
		case official:
			row.setOfficialCount(count);
			break;
		}
		insertOrUpdate(context, row);
	}
}
