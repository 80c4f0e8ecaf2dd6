/*
 * The shape Gson reads from the ad reply: data holds the oil banner list and a pair of pictures,
 * and each getter returns null for a key the reply lacks.
 */
package com.zennoria.yzjapplication.bean;

import java.util.List;

public class AdBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Lock_Banner> oil_banner;
        private Index_Goods_Bean gas_list_simpic;

        public List<Lock_Banner> getOil_banner() {
            return oil_banner;
        }

        public Index_Goods_Bean getGas_list_simpic() {
            return gas_list_simpic;
        }
    }
}
