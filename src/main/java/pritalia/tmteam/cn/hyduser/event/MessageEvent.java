package pritalia.tmteam.cn.hyduser.event;

import pritalia.tmteam.cn.hyduser.bean.GoodsListBean;

import java.util.List;

/**
 * Carries the cart's item count, total price and chosen goods; the list is stored as passed and
 * not copied.
 */
public class MessageEvent {
    public int num;
    /**
     * A whole-unit total; nothing here checks it against num or goods.
     */
    public int price;
    public List<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> goods;

    public MessageEvent(int num, int price, List<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> goods) {
        this.num = num;
        this.price = price;
        this.goods = goods;
    }
}
