/*
 * Fetches one shop by the sid extra and, once the data arrives, builds the goods, evaluation and
 * shop fragments and switches between them with MainActivity.switchTo. The cart bar follows
 * MessageEvent: it keeps the chosen items in carGoods and shows the posted count and price.
 * Tapping the bar opens ShopCarFragment with a copy of carGoods and per-category counts built from
 * them, and a GoodsEvent is turned into the same counts and reposted as GoodsListEvent. The
 * activity registers on EventBus in onCreate, registers the goods fragment when it is built, and
 * unregisters both in onDestroy.
 */
package pritalia.tmteam.cn.hyduser.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import pritalia.tmteam.cn.hyduser.Contant.Contants;
import pritalia.tmteam.cn.hyduser.R;
import pritalia.tmteam.cn.hyduser.bean.GoodsListBean;
import pritalia.tmteam.cn.hyduser.bean.ShopInfoBean;
import pritalia.tmteam.cn.hyduser.event.GoodsEvent;
import pritalia.tmteam.cn.hyduser.event.GoodsListEvent;
import pritalia.tmteam.cn.hyduser.event.MessageEvent;
import pritalia.tmteam.cn.hyduser.fragment.EvaluateFragment;
import pritalia.tmteam.cn.hyduser.fragment.GoodsFragment;
import pritalia.tmteam.cn.hyduser.fragment.ShopCarFragment;
import pritalia.tmteam.cn.hyduser.fragment.ShopInfoFragment;
import pritalia.tmteam.cn.hyduser.http.OkHttpHelper;
import pritalia.tmteam.cn.hyduser.http.SpotsCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商家页：商品、评价、商家三个标签，底部购物车栏显示数量和总价，点开是购物车弹框
 */
public class ShopInfoActivity extends FragmentActivity implements ShopListUp {
    private View shop_header;
    private TextView car_num;
    private TextView car_price;
    private GoodsFragment goodsFragment;
    private Fragment[] fragments;
    private Fragment current;
    /**
     * Empty until the response arrives; its size fixes how many category slots buyNums and
     * categories produce.
     */
    private List<ShopInfoBean.DataBean.GoodsBean> goods = new ArrayList<>();
    /**
     * Holds only items with sum above zero and is rebuilt on each MessageEvent; the dialog gets a
     * copied list, but the item objects are shared, so sum changes made through them reach these
     * items too.
     */
    private List<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> carGoods = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_info);
        EventBus.getDefault().register(this);
        shop_header = findViewById(R.id.shop_header);
        car_num = findViewById(R.id.car_num);
        car_price = findViewById(R.id.car_price);
        // Shows 0 and ¥0 until the first MessageEvent.
        showCar(0, 0);
        final int[] tabs = {R.id.tab_goods, R.id.tab_evaluate, R.id.tab_shopinfo};
        ((RadioGroup) findViewById(R.id.shop_tabs)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Tabs can be tapped before the request returns; fragments is null then and the
                // tap is ignored.
                for (int i = 0; fragments != null && i < tabs.length; i++) {
                    if (tabs[i] == checkedId) {
                        show(fragments[i]);
                    }
                }
            }
        });
        findViewById(R.id.shop_car_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopCarFragment shopCarFragment = new ShopCarFragment();
                shopCarFragment.setGoods(new ArrayList<>(carGoods));
                shopCarFragment.setGoodscatrgoryEntities(categories());
                shopCarFragment.show(getSupportFragmentManager(), "shopcar");
            }
        });
        // A missing extra concatenates as the text null, so the request still goes out.
        String sid = getIntent().getStringExtra("sid");
        OkHttpHelper.getInstance().get(Contants.SHOP_INFO + sid, new SpotsCallBack<ShopInfoBean>(this) {
            @Override
            public void onSuccess(Call call, Response response, ShopInfoBean shopInfoBean) {
                // The response can arrive after the activity is finished, and the data is then
                // dropped instead of being committed to a destroyed screen.
                if (!isDestroyed()) {
                    initFragments(shopInfoBean.getData());
                }
            }

            @Override
            public void onError(Call call, Response response, int code, Exception e) {
                // Only logs: fragments stays null, so the tabs do nothing and the content area
                // stays empty.
                Log.e("xiaojie", "商家数据错误" + code);
            }
        });
    }

    // 数据到了再建三个页面，各自的数据在创建界面之前给它们
    private void initFragments(ShopInfoBean.DataBean data) {
        goods = data.getGoods();
        goodsFragment = new GoodsFragment();
        goodsFragment.setGoods(goods);
        goodsFragment.setShopListUp(this);
        // Registered here rather than in onCreate because the fragment only exists once data has
        // arrived; onDestroy unregisters it.
        EventBus.getDefault().register(goodsFragment);
        EvaluateFragment evaluateFragment = new EvaluateFragment();
        evaluateFragment.setRemark(data.getRemark());
        ShopInfoFragment shopInfoFragment = new ShopInfoFragment();
        shopInfoFragment.setStore(data.getStore());
        // Same order as tabs in onCreate: goods, evaluate, shop info.
        fragments = new Fragment[]{goodsFragment, evaluateFragment, shopInfoFragment};
        show(goodsFragment);
    }

    private void show(Fragment fragment) {
        current = MainActivity.switchTo(this, R.id.shop_content, current, fragment);
    }

    private void showCar(int num, int price) {
        // The empty-string prefix makes setText take text; setText with an int would look up a
        // resource id.
        car_num.setText("" + num);
        car_price.setText("¥" + price);
    }

    // 每个分类已选的数量，下标是商品的 index
    private int[] buyNums(List<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> items) {
        // Example: three categories and items with index 0 sum 2, index 0 sum 1 and index 2 sum 3
        // give [3, 0, 3].
        int[] buyNums = new int[goods.size()];
        for (GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity g : items) {
            buyNums[g.getIndex()] += g.getSum();
        }
        return buyNums;
    }

    private List<GoodsListBean.DataEntity.GoodscatrgoryEntity> categories() {
        int[] buyNums = buyNums(carGoods);
        List<GoodsListBean.DataEntity.GoodscatrgoryEntity> categories = new ArrayList<>();
        for (int i = 0; i < goods.size(); i++) {
            // Fresh entities carrying only a name and a count; goodsitem stays null.
            GoodsListBean.DataEntity.GoodscatrgoryEntity category = new GoodsListBean.DataEntity.GoodscatrgoryEntity();
            category.setName(goods.get(i).getGc_name());
            category.setBuyNum(buyNums[i]);
            categories.add(category);
        }
        return categories;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        carGoods = new ArrayList<>();
        for (GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity g : event.goods) {
            if (g.getSum() > 0) {
                carGoods.add(g);
            }
        }
        // The count and price come straight from the event and are not recomputed here.
        showCar(event.num, event.price);
    }

    // 购物车弹框里改了数量：算出各分类数量交给商品列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsEvent(GoodsEvent event) {
        // The counts are indexed by each item's index, one int per category, the same shape
        // PersonAdapter posts.
        EventBus.getDefault().post(new GoodsListEvent(buyNums(event.goods)));
    }

    @Override
    public void onScrollUp() {
        shop_header.setVisibility(View.GONE);
    }

    @Override
    public void onScrollDown() {
        shop_header.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Null when the shop data never arrived, in which case it was never registered.
        if (goodsFragment != null) {
            EventBus.getDefault().unregister(goodsFragment);
        }
        super.onDestroy();
    }
}
