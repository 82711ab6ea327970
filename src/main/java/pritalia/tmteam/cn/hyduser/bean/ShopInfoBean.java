/*
 * Holds a shop detail response as a tree of plain objects: ShopInfoBean wraps a status code and a
 * DataBean, which holds goods grouped by category, a list of reviews and one store record. Every
 * field has only a getter and a setter, so nothing is validated, and lists are stored and returned
 * as the same references rather than copies. Until set, the int fields read 0 and every other
 * field reads null.
 */
package pritalia.tmteam.cn.hyduser.bean;

import java.util.List;

/**
 * Shop detail response: a numeric code and the shop content in data; the field names
 * have to match the keys of the parsed payload.
 */
public class ShopInfoBean {

    /**
     * Status number of the response; nothing in these classes interprets it, so callers decide
     * which values mean success.
     */
    private int code;
    /**
     * Null until set, so a caller walking getData().getGoods() has to allow for a response without
     * a data object.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Shop detail content: goods by category, reviews and store details.
     */
    public static class DataBean {

        /**
         * One entry per category, in the order given. The items sit one level down in each entry's
         * datalist, so counting all goods means summing the sizes of those inner lists.
         */
        private List<GoodsBean> goods;
        /**
         * Reviews are kept apart from the goods lists, and callers have to handle this list being
         * either empty or null.
         */
        private List<RemarkBean> remark;
        /**
         * A single object rather than a list, so one response describes one shop.
         */
        private StoreBean store;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * Keeps the passed list itself, so later changes made through the caller's reference show
         * up here too.
         */
        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public List<RemarkBean> getRemark() {
            return remark;
        }

        public void setRemark(List<RemarkBean> remark) {
            this.remark = remark;
        }

        public StoreBean getStore() {
            return store;
        }

        public void setStore(StoreBean store) {
            this.store = store;
        }

        /**
         * Goods category of the shop, named by gc_name, with its items in datalist.
         */
        public static class GoodsBean {

            /**
             * Category label. The items under it are exactly those in datalist; no field of an
             * item links it back to the category.
             */
            private String gc_name;
            private List<DatalistBean> datalist;

            public String getGc_name() {
                return gc_name;
            }

            public void setGc_name(String gc_name) {
                this.gc_name = gc_name;
            }

            public List<DatalistBean> getDatalist() {
                return datalist;
            }

            public void setDatalist(List<DatalistBean> datalist) {
                this.datalist = datalist;
            }

            /**
             * Single goods item; g_price is an int, the rest are Strings.
             */
            public static class DatalistBean {

                /**
                 * Item id kept as a String even when it holds digits, so compare ids with equals
                 * rather than ==.
                 */
                private String g_id;
                private String g_title;
                private String g_img;
                /**
                 * The only numeric field of an item, so totals can be added as ints: for example,
                 * 2 items at 12 give 24.
                 */
                private int g_price;
                private String g_brief;

                public String getG_id() {
                    return g_id;
                }

                public void setG_id(String g_id) {
                    this.g_id = g_id;
                }

                public String getG_title() {
                    return g_title;
                }

                public void setG_title(String g_title) {
                    this.g_title = g_title;
                }

                public String getG_img() {
                    return g_img;
                }

                public void setG_img(String g_img) {
                    this.g_img = g_img;
                }

                public int getG_price() {
                    return g_price;
                }

                public void setG_price(int g_price) {
                    this.g_price = g_price;
                }

                public String getG_brief() {
                    return g_brief;
                }

                public void setG_brief(String g_brief) {
                    this.g_brief = g_brief;
                }
            }
        }

        /**
         * Customer review of the shop.
         */
        public static class RemarkBean {

            private String img;
            private String nickName;
            private String content;
            /**
             * Kept as text exactly as received; this class does no date parsing or ordering.
             */
            private String time;
            /**
             * Also a String, so a numeric rating has to be parsed by whoever displays it.
             */
            private String level;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }
        }

        /**
         * Shop contact details and opening hours.
         */
        public static class StoreBean {

            private String phone;
            private String address;
            /**
             * Opening and closing times stay Strings; nothing here checks their format or that one
             * comes before the other.
             */
            private String opendate;
            private String closedate;

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getOpendate() {
                return opendate;
            }

            public void setOpendate(String opendate) {
                this.opendate = opendate;
            }

            public String getClosedate() {
                return closedate;
            }

            public void setClosedate(String closedate) {
                this.closedate = closedate;
            }
        }
    }
}
