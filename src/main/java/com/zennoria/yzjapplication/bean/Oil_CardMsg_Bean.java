/*
 * Card status as Gson reads it: whether a card is established, plus the available and total
 * amounts kept as strings. Established is false when the key is absent.
 */
package com.zennoria.yzjapplication.bean;

public class Oil_CardMsg_Bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean established;
        private String availableAmount;
        private String totalAmount;

        public boolean isEstablished() {
            return established;
        }

        public String getAvailableAmount() {
            return availableAmount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }
    }
}
