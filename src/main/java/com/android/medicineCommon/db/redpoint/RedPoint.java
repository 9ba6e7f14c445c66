package com.android.medicineCommon.db.redpoint;

public enum RedPoint {
	p2p,//0
	waitAnswer,//1
	answering,//2
	official//3
}
