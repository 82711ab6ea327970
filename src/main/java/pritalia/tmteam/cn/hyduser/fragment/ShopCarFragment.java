/*
 * Shows a full-width cart dialog that lists goods items with their combined count and price, and
 * lets the user empty the cart. Callers set the goods list and the category list before the dialog
 * is built. onCreateDialog removes duplicate items by id, totals them, and hands the list, the
 * totals and the per-category buy counts to ShopCarItemAdapter. The clear button zeroes each
 * item's sum, broadcasts the change through EventBus and empties the shared list. onResume then
 * sizes and places the window using the gravity set through setGravity.
 */
package pritalia.tmteam.cn.hyduser.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import pritalia.tmteam.cn.hyduser.R;
import pritalia.tmteam.cn.hyduser.adapter.ShopCarItemAdapter;
import pritalia.tmteam.cn.hyduser.bean.GoodsListBean;
import pritalia.tmteam.cn.hyduser.event.GoodsEvent;
import pritalia.tmteam.cn.hyduser.event.GoodsListEvent;
import pritalia.tmteam.cn.hyduser.event.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopCarFragment extends DialogFragment {
    public MessageEvent event;
    private Context context;
    private View view;
    private TextView delshopcar;
    private ListView shopcarlist;
    /**
     * setGoods stores the caller's list itself, so deduplication and clearing change that same
     * list.
     */
    private List<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> goods=null;
    private List<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> newgoods=new ArrayList<>();
    private int gravity = Gravity.CENTER;
    public ShopCarItemAdapter shopCarItemAdapter;
    public List<GoodsListBean.DataEntity.GoodscatrgoryEntity> goodscatrgoryEntities;
    private int[] mGoodsCategoryBuyNums;


    public List<GoodsListBean.DataEntity.GoodscatrgoryEntity> getGoodscatrgoryEntities() {
        return goodscatrgoryEntities;
    }

    public void setGoodscatrgoryEntities(List<GoodsListBean.DataEntity.GoodscatrgoryEntity> goodscatrgoryEntities) {
        this.goodscatrgoryEntities = goodscatrgoryEntities;
    }

    public MessageEvent getEvent() {
        return event;
    }

    public void setEvent(MessageEvent event) {
        this.event = event;
    }

    public List<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> goods) {
        this.goods = goods;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * 创建Dialog
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The context comes from onAttach, so this runs only after the fragment is attached.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FullScreen);
        // A view supplied through setContentView is kept as is, but it must still contain the
        // shopcarlist and delshopcar ids looked up below.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.fragment_shop_car, null);
        }
        shopcarlist= view.findViewById(R.id.shopcarlist);
        delshopcar= view.findViewById(R.id.delshopcar);
        delshopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goods!=null){

                    // The item objects are zeroed before the events are posted, so every event
                    // carries items whose sum is 0. GoodsListEvent reads category counts from
                    // goodscatrgoryEntities, which must already be set.
                    for (GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity g:goods) {
                        g.setSum(0);
                    }
                    if (!goods.isEmpty()) {
                        Log.e("xiaojie","第一商品数量"+goods.get(0).getSum());
                    }
                    EventBus.getDefault().post(new MessageEvent(0,0,goods));
                    EventBus.getDefault().post(new GoodsListEvent(getBuyNums()));
                    EventBus.getDefault().post(new GoodsEvent(goods));
                    // The list is cleared only after posting, so the items are still in it while
                    // the events go out. The adapter was built from this same list, so notifying
                    // it shows an empty cart.
                    goods.clear();
                    shopCarItemAdapter.notifyDataSetChanged();
                }
            }
        });

        // With no goods, no adapter is created, and the clear button does nothing.
        if (goods!=null){
            //数据去重
            for (int i = 0; i < goods.size()-1; i++) {
                // Scanning j downward from the end means a removal never shifts an index that is
                // still to be checked. For example, ids [A,B,A,A] become [A,B], keeping the first
                // item of each id.
                for (int j = goods.size()-1; j >i ; j--) {
                    if (goods.get(j).getId().equals(goods.get(i).getId())){
                        goods.remove(j);
                    }
                }

            }
            //总数和总价
            int gnum = 0;
            int gprice = 0;
            // For two items, one priced 5 with sum 2 and one priced 3 with sum 1, gnum is 3 and
            // gprice is 13.
            for (GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity g:goods) {
                gnum=gnum+g.getSum();
                gprice=gprice+g.getPrice()*g.getSum();
            }
            for (int t=0;t<getBuyNums().length;t++){
                Log.e("xiaojie","dialog === "+getBuyNums()[t]);
            }
            shopCarItemAdapter=new ShopCarItemAdapter(context,goods,gnum,gprice,getBuyNums());
            shopcarlist.setAdapter(shopCarItemAdapter);

        }

        builder.setView(view);
        return builder.create();
    }

    public void setContentView(View view) {
        this.view = view;
    }

    public View getContentView() {
        return this.view;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }


    @Override
    public void onResume() {
        super.onResume();
        Window mWindow = getDialog().getWindow();
        WindowManager.LayoutParams mLayoutParams = mWindow.getAttributes();
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayoutParams.gravity = gravity;
        // This is the WindowManager y offset in pixels, applied relative to the chosen gravity.
        mLayoutParams.y = 120;
        mWindow.setAttributes(mLayoutParams);
    }
    public int[] getBuyNums() {
        // Builds a new array on every call, with one entry per category in list order. It throws
        // if goodscatrgoryEntities was never set.
        int[] mGoodsCategoryBuyNums = new int[goodscatrgoryEntities.size()];
        for (int i = 0; i < goodscatrgoryEntities.size(); i++) {
            mGoodsCategoryBuyNums[i] = goodscatrgoryEntities.get(i).getBuyNum();
        }
        return mGoodsCategoryBuyNums;
    }
}
