/*
 * Holder for the nested OrderType bean: a Serializable order category whose id is the order status
 * used in queries and whose select flag marks the current choice.
 */
package com.android.medicine.activity.home.myOrder;

import java.io.Serializable;

/**
 * 订单的分类：id 是查询时用的订单状态，name 是显示的名称，select 表示当前选中。
 */
public class AD_MyOrder {

    public static class OrderType implements Serializable {
        private int id;
        private String name;
        /**
         * The flag is not exclusive in this class; keeping a single selected type is left to
         * whoever sets it.
         */
        private boolean select;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
