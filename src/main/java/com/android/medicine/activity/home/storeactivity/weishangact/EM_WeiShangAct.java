/*
 * Maps activity filters and kinds to fixed integer ids: status, goods source, promotion type and
 * activity type. Each constant overrides getId with its own number. These ids do not always match
 * the constant's ordinal, so code should send getId() rather than ordinal().
 */
package com.android.medicine.activity.home.storeactivity.weishangact;

/**
 * Discription:微商营销
 */
public class EM_WeiShangAct {

	/** 状态 */
	public static enum Status {
		/** 全部 */
		ALL {
			@Override
			public int getId() {
				return 0;
			}
		},
		/** 审核中 */
		AUDIT {
			@Override
			public int getId() {
				// Status ids skip numbers. AUDIT has ordinal 1 but id 2, and OFFLINE has ordinal 3
				// but id 7.
				return 2;
			}
		},
		/** 上线 */
		ONLINE {
			@Override
			public int getId() {
				return 3;
			}
		},
		/** 下线 */
		OFFLINE {
			@Override
			public int getId() {
				return 7;
			}
		};
		/**
		 * Every constant has to supply its id. No lookup from an id back to a constant is defined
		 * here, so a reverse mapping must compare getId against each value.
		 */
		public abstract int getId();
	}

	/** 是否是官方的商品 */
	public static enum Source {
		/** 全部 */
		ALL {
			@Override
			public int getId() {
				return 0;
			}

		},
		/** 官方商品 */
		OFFICIAL {
			@Override
			public int getId() {
				// In Source the ids equal the ordinals, 0 through 2.
				return 1;
			}
		},
		/** 非官方商品 */
		STORE {
			@Override
			public int getId() {
				return 2;
			}
		};
		public abstract int getId();
	}

	// promotionType活动类型(1:赠品活动；2折扣活动；3满减活动;4Combo活动)
	public static enum PromotionType {
		/** 赠品活动 */
		PRESENT {
			@Override
			public int getId() {
				// Promotion ids start at 1, so PRESENT has ordinal 0 but id 1, and SPECIAL,
				// commented as Combo, has id 4.
				return 1;
			}
		},
		/** 折扣活动 */
		DISCOUNT {
			@Override
			public int getId() {
				return 2;
			}
		},
		/** 满减活动 */
		MINUS {
			@Override
			public int getId() {
				return 3;
			}
		},
		/** Combo活动 */
		SPECIAL {
			@Override
			public int getId() {
				return 4;
			}
		};
		public abstract int getId();
	}

	/** 类型 */
	public static enum Type {
		/** 全部 */
		ALL {
			@Override
			public int getId() {
				return 0;
			}
		},
		/** 促销 */
		PROMOTION {
			@Override
			public int getId() {
				return 1;
			}
		},
		/** 抢购 */
		ROB {
			@Override
			public int getId() {
				return 2;
			}
		},
		/** Combo */
		COMBO {
			@Override
			public int getId() {
				return 3;
			}
		},
		/** 换购 */
		CHANGE {
			@Override
			public int getId() {
				return 4;
			}
		},
		/** 积分兑换 */
		SCORE {
			@Override
			public int getId() {
				return 5;
			}
		},
		/** 现金换购 */
		CASH {
			@Override
			public int getId() {
				return 6;
			}
		},

		/**
		 * RUSH carries id 7, after CASH at 6. In Type each id equals its ordinal, unlike in Status
		 * and PromotionType.
		 */
		RUSH {
			@Override
			public int getId() {
				return 7;
			}
		};

		public abstract int getId();
	}
}
