/*
 * Carries a list of goods items in a public field; the constructor keeps the caller's list itself,
 * not a copy.
 */
package pritalia.tmteam.cn.hyduser.event;

import pritalia.tmteam.cn.hyduser.bean.GoodsListBean;

import java.util.List;

public class GoodsEvent {
    public List<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> goods;
    public GoodsEvent(List<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> goods) {
        this.goods = goods;
    }
}
