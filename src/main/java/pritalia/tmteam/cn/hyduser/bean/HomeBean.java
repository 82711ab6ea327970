/*
 * Plain data holders for the home page response, without logic. HomeBean wraps a code and a
 * DataBean; DataBean holds four lists for banners, categories, adverts and shops, AdvBean holds
 * three lists of the shared TopBean shape, and each ShopBean carries a list of GodsBean previews.
 * Each getter returns the stored reference and each setter stores the given one with no copy or
 * check, so unset fields read as null, or 0 for an int, and changes to a returned list show
 * through the bean. ShopBean is the type BaseInter.goUrl hands to its receiver.
 */
package pritalia.tmteam.cn.hyduser.bean;

import java.util.List;

/**
 * Home page response: a numeric code and the page content in data; the field names
 * have to match the keys of the parsed payload.
 */
public class HomeBean {

    /**
     * Stays 0 until set and is not checked anywhere in this class.
     */
    private int code;
    /**
     * Null until set; reading a list through it then needs a null check.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    /**
     * Like the other setters, it accepts any value, including negatives.
     */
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
     * Home page content: banners, categories, adverts and shops.
     */
    public static class DataBean {

        private List<BannerBean> banner;
        private List<CateBean> cate;
        private List<AdvBean> adv;
        private List<ShopBean> shop;

        /**
         * Returns the stored list, not a copy; sorting or trimming it changes the data held here.
         */
        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public List<CateBean> getCate() {
            return cate;
        }

        public void setCate(List<CateBean> cate) {
            this.cate = cate;
        }

        public List<AdvBean> getAdv() {
            return adv;
        }

        public void setAdv(List<AdvBean> adv) {
            this.adv = adv;
        }

        public List<ShopBean> getShop() {
            return shop;
        }

        public void setShop(List<ShopBean> shop) {
            this.shop = shop;
        }

        /**
         * Banner slide: image path, target link and title.
         */
        public static class BannerBean {

            private String path;
            private String link;
            private String title;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Home category entry; sort is an int, the rest are Strings.
         */
        public static class CateBean {

            private String img;
            private String name;
            /**
             * The only int in CateBean; goBase in BaseInter also takes its sort as an int.
             */
            private int sort;
            /**
             * Stored as a String, unlike sort, so no number parsing happens in this class.
             */
            private String points;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public String getPoints() {
                return points;
            }

            public void setPoints(String points) {
                this.points = points;
            }
        }

        /**
         * Advert groups: top, zhp and fot, each a list of TopBean.
         */
        public static class AdvBean {

            /**
             * The three lists share the TopBean element type but are set and read independently,
             * so one can be null while the others hold entries.
             */
            private List<TopBean> top;
            private List<TopBean> zhp;
            private List<TopBean> fot;

            public List<TopBean> getTop() {
                return top;
            }

            public void setTop(List<TopBean> top) {
                this.top = top;
            }

            public List<TopBean> getZhp() {
                return zhp;
            }

            public void setZhp(List<TopBean> zhp) {
                this.zhp = zhp;
            }

            public List<TopBean> getFot() {
                return fot;
            }

            public void setFot(List<TopBean> fot) {
                this.fot = fot;
            }

            /**
             * One advert slot; the same shape is used for the top, zhp and fot lists.
             */
            public static class TopBean {

                /**
                 * All three fields are Strings with no checks; an unset one reads as null.
                 */
                private String home_content;
                private String link;
                private String linkname;

                public String getHome_content() {
                    return home_content;
                }

                public void setHome_content(String home_content) {
                    this.home_content = home_content;
                }

                public String getLink() {
                    return link;
                }

                public void setLink(String link) {
                    this.link = link;
                }

                public String getLinkname() {
                    return linkname;
                }

                public void setLinkname(String linkname) {
                    this.linkname = linkname;
                }
            }
        }

        /**
         * Shop entry in the home list, with a few previewed goods in gods.
         */
        public static class ShopBean {

            /**
             * All twelve scalar fields are Strings, including star, sprice and dist, so the bean
             * does no number parsing or formatting.
             */
            private String id;
            private String logo;
            private String sname;
            private String star;
            private String dan;
            private String julu;
            private String sprice;
            private String dist;
            private String cut;
            private String zk;
            private String cop;
            private String type;
            /**
             * Null until set; held by reference like the other lists.
             */
            private List<GodsBean> gods;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getSname() {
                return sname;
            }

            public void setSname(String sname) {
                this.sname = sname;
            }

            public String getStar() {
                return star;
            }

            public void setStar(String star) {
                this.star = star;
            }

            public String getDan() {
                return dan;
            }

            public void setDan(String dan) {
                this.dan = dan;
            }

            public String getJulu() {
                return julu;
            }

            public void setJulu(String julu) {
                this.julu = julu;
            }

            public String getSprice() {
                return sprice;
            }

            public void setSprice(String sprice) {
                this.sprice = sprice;
            }

            public String getDist() {
                return dist;
            }

            public void setDist(String dist) {
                this.dist = dist;
            }

            public String getCut() {
                return cut;
            }

            public void setCut(String cut) {
                this.cut = cut;
            }

            public String getZk() {
                return zk;
            }

            public void setZk(String zk) {
                this.zk = zk;
            }

            public String getCop() {
                return cop;
            }

            public void setCop(String cop) {
                this.cop = cop;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Returns the stored list, so callers adding to it change this shop.
             */
            public List<GodsBean> getGods() {
                return gods;
            }

            public void setGods(List<GodsBean> gods) {
                this.gods = gods;
            }

            /**
             * Goods preview shown under a shop: image, title and price.
             */
            public static class GodsBean {

                private String g_img;
                private String g_title;
                /**
                 * A String here, while GoodsitemEntity.price in GoodsListBean is an int, so the
                 * two prices cannot be added without parsing.
                 */
                private String g_price;

                public String getG_img() {
                    return g_img;
                }

                public void setG_img(String g_img) {
                    this.g_img = g_img;
                }

                public String getG_title() {
                    return g_title;
                }

                public void setG_title(String g_title) {
                    this.g_title = g_title;
                }

                public String getG_price() {
                    return g_price;
                }

                public void setG_price(String g_price) {
                    this.g_price = g_price;
                }
            }
        }
    }
}
