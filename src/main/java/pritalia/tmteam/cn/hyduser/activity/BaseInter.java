/*
 * Click callbacks: goBase passes a sort, url and title; goUrl passes a position and a shop.
 */
package pritalia.tmteam.cn.hyduser.activity;

import pritalia.tmteam.cn.hyduser.bean.HomeBean;

/**
 * 首页各个子列表的点击回到外层处理
 */
public interface BaseInter {
    void goBase(int sort, String url, String title);

    void goUrl(int position, HomeBean.DataBean.ShopBean shopBean);
}
