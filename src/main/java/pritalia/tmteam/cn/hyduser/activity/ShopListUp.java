/*
 * Scroll callbacks; ShopInfoActivity hides its header on onScrollUp and shows it on onScrollDown.
 */
package pritalia.tmteam.cn.hyduser.activity;

/**
 * 商品列表上下滑动时通知商家页收起或展开头部
 */
public interface ShopListUp {
    void onScrollUp();

    void onScrollDown();
}
