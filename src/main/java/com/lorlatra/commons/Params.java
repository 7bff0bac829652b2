/*
 * Holds the request parameter names for the data-access API as string constants, grouped in nested
 * classes by topic: common fields, shop, item, timestamps and category. Trade and Order declare no
 * constants.
 */
package com.lorlatra.commons;

/**
 * 封装一些业务数据访问API请求参数
 */
public class Params {
    public static class Comm {
        public static final String NICK = "nick";
        public static final String PRICE = "price";
        public static final String KEY_WORD = "keyword";
        public static final String LEVEL = "level";
    }
    
    public static class Shop {
        public static final String ID = "shopId";
        public static final String NAME = "shopName";
    }
    
    public static class Item {
        public static final String ID = "numIid";
        public static final String TITLE = "title";
    }

    public static class Timestamp {
        public static final String TS = "ts";
        public static final String LAST_UPDATE_TS = "lastUpdateTs";
    }

    public static class Trade {

    }

    public static class Order {

    }

    public static class Category {
        public static final String ID = "catId";
        public static final String NAME = "cname";
        /**
         * The constant names spell LEVLE while their values are level1 to level3; callers must use
         * the names as they are written here.
         */
        public static final String LEVLE1 = "level1";
        public static final String LEVLE2 = "level2";
        public static final String LEVLE3 = "level3";
    }
}
