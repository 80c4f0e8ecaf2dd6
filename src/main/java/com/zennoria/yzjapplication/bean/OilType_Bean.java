/*
 * The shape Gson reads from the oil filter reply, a list of fuel types and a list of brands. The
 * filter popups show their names.
 */
package com.zennoria.yzjapplication.bean;

import java.util.List;

public class OilType_Bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TypeBean> type;
        private List<BrandBean> brand;

        public List<TypeBean> getType() {
            return type;
        }

        public List<BrandBean> getBrand() {
            return brand;
        }

        public static class TypeBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class BrandBean {
            /**
             * The brand popup passes this id to its callback; a fuel type carries only a name, so
             * its popup reports nothing more than the fact of a pick.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
