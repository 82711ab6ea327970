/*
 * Plain data holders for the shop goods screen, with no logic beyond getters and setters. Category
 * objects back the category column and sticky headers, and item objects back the goods list, with
 * sum and buyNum changed in place as counts change.
 */
package pritalia.tmteam.cn.hyduser.bean;

import java.util.List;

/**
 * Goods list types: categories of goods items, nested under DataEntity.
 */
public class GoodsListBean {

    /**
     * Holder for the goods category type.
     */
    public static class DataEntity {

        /**
         * Goods category: its name, the number bought from it and its items.
         */
        public static class GoodscatrgoryEntity {

            private String name;
            /**
             * Raised and lowered in step with its items' sums by PersonAdapter, rebuilt from sums
             * in ShopInfoActivity.categories, and shown as a badge when above zero.
             */
            private int buyNum;
            private List<GoodsitemEntity> goodsitem;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getBuyNum() {
                return buyNum;
            }

            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }

            /**
             * Returns the stored list itself, so changes to it change this category.
             */
            public List<GoodsitemEntity> getGoodsitem() {
                return goodsitem;
            }

            public void setGoodsitem(List<GoodsitemEntity> goodsitem) {
                this.goodsitem = goodsitem;
            }

            /**
             * Goods item as shown in the list; sum is how many the user has chosen and index
             * its position.
             */
            public static class GoodsitemEntity {

                private String id;
                private String name;
                private String goodsImgUrl;
                private String introduce;
                /**
                 * Totals multiply it by sum in int arithmetic: price 12 with sum 3 adds 36.
                 */
                private int price;
                /**
                 * Starts at 0; the minus button in PersonAdapter only lowers it while it is above
                 * zero.
                 */
                private int sum;
                private boolean moreStandard;
                /**
                 * PersonAdapter, BigramHeaderAdapter and ShopInfoActivity use it as the position
                 * of the item's category in the category list, for category lookups, header ids
                 * and count arrays.
                 */
                private int index;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getGoodsImgUrl() {
                    return goodsImgUrl;
                }

                public void setGoodsImgUrl(String goodsImgUrl) {
                    this.goodsImgUrl = goodsImgUrl;
                }

                public String getIntroduce() {
                    return introduce;
                }

                public void setIntroduce(String introduce) {
                    this.introduce = introduce;
                }

                public int getPrice() {
                    return price;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                public int getSum() {
                    return sum;
                }

                public void setSum(int sum) {
                    this.sum = sum;
                }

                public boolean isMoreStandard() {
                    return moreStandard;
                }

                public void setMoreStandard(boolean moreStandard) {
                    this.moreStandard = moreStandard;
                }

                public int getIndex() {
                    return index;
                }

                public void setIndex(int index) {
                    this.index = index;
                }
            }
        }
    }
}
