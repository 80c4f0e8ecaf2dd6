/*
 * The shape Gson reads from a station list reply. Each station has a name, an address, coordinates
 * and a distance.
 */
package com.zennoria.yzjapplication.bean;

import java.io.Serializable;
import java.util.List;

public class Gas_Bean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable so a station can travel in an Intent extra; the detail screen reads it back
     * with getSerializableExtra.
     */
    public static class DataBean implements Serializable {
        private String gasname;
        private String gasaddress;
        /**
         * Coordinates and distance are kept as the strings the server sends, so callers parse them
         * before doing any arithmetic.
         */
        private String gaslat;
        private String gaslng;
        private String distance;

        public String getGasname() {
            return gasname;
        }

        public String getGasaddress() {
            return gasaddress;
        }

        public String getGaslat() {
            return gaslat;
        }

        public String getGaslng() {
            return gaslng;
        }

        public String getDistance() {
            return distance;
        }
    }
}
