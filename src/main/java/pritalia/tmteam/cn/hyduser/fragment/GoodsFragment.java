/*
 * Builds a two-pane goods menu from the goods handed in through setGoods: a category list on the
 * left, and on the right a goods list with sticky category headers. initDatas flattens every
 * category's items into one list, tags each item with its category index and records where each
 * category starts. Tapping a category scrolls the right list to that start, and scrolling the
 * right list highlights the category that holds the first visible row. Buy counts arrive as
 * GoodsListEvent on the main thread and are copied into the categories before both adapters
 * refresh.
 */
package pritalia.tmteam.cn.hyduser.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import com.eowise.recyclerview.stickyheaders.OnHeaderClickListener;
import com.eowise.recyclerview.stickyheaders.StickyHeadersBuilder;
import com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration;

import pritalia.tmteam.cn.hyduser.R;
import pritalia.tmteam.cn.hyduser.activity.ShopListUp;
import pritalia.tmteam.cn.hyduser.adapter.BigramHeaderAdapter;
import pritalia.tmteam.cn.hyduser.adapter.PersonAdapter;
import pritalia.tmteam.cn.hyduser.adapter.RecycleGoodsCategoryListAdapter;
import pritalia.tmteam.cn.hyduser.bean.GoodsListBean;
import pritalia.tmteam.cn.hyduser.bean.ShopInfoBean;
import pritalia.tmteam.cn.hyduser.event.GoodsListEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsFragment extends Fragment implements PersonAdapter.OnShopCartGoodsChangeListener, OnHeaderClickListener {

    /**
     * One entry per GoodsBean in goods, in the same order; the same list object is shared with all
     * three adapters.
     */
    private List<GoodsListBean.DataEntity.GoodscatrgoryEntity> goodscatrgoryEntities = new ArrayList<>();
    /**
     * Every item of every category, flattened in category order; its positions are the right
     * list's adapter positions.
     */
    private List<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> goodsitemEntities = new ArrayList<>();
    /**
     * The flat position of the first item of each category that has items, in ascending order. It
     * lines up with goodscatrgoryEntities only when no category is empty.
     */
    private List<Integer> titlePois = new ArrayList<>();
    private RecyclerView recyclerView;
    private BigramHeaderAdapter headerAdapter;
    private int lastTitlePoi;
    private LinearLayoutManager mLinearLayoutManager;
    private RecycleGoodsCategoryListAdapter mGoodsCategoryListAdapter;
    private RecyclerView mGoodsCateGoryList;
    private PersonAdapter personAdapter;
    private StickyHeadersItemDecoration top;
    private List<ShopInfoBean.DataBean.GoodsBean> goods = new ArrayList<>();

    public List<ShopInfoBean.DataBean.GoodsBean> getGoods() {
        return goods;
    }

    /**
     * Empties the list held now, in place, and then keeps the caller's list itself, so a later
     * clear in onCreateView also empties the caller's list.
     */
    public void setGoods(List<ShopInfoBean.DataBean.GoodsBean> goods) {
        Log.e("xiaojie","goods==="+this.goods.size());
        this.goods.clear();
        this.goods = goods;
    }
    public ShopListUp getShopListUp() {
        return mShopListUp;
    }
    public void setShopListUp(ShopListUp shopListUp) {
        mShopListUp = shopListUp;
    }

    /**
     * Must be set through setShopListUp before the goods list scrolls, because the scroll listener
     * calls it with no null check.
     */
    public ShopListUp mShopListUp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_goods,null);

        mGoodsCateGoryList = view.findViewById(R.id.goods_category_list);
        recyclerView = view.findViewById(R.id.goods_recycleView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Never assigned, so it stays 0 and any non-zero dy counts as significant.
            int mScrollThreshold;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                if (isSignificantDelta) {
                    // A positive dy means the content moved toward the end and is reported as
                    // onScrollUp; a negative dy reports onScrollDown.
                    if (dy > 0) {
                        mShopListUp.onScrollUp();
                    } else {
                        mShopListUp.onScrollDown();
                    }
                }
            }
        });
        Log.e("xiaojie",goods.size()+"数据");
        // On the first view creation the goods from setGoods are kept; on each later creation
        // goods is cleared first, so initDatas then adds no categories.
        if(firstCreate){
            firstCreate = false;
        }else{
            goods.clear();
        }
        initDatas();
        return view;
    }
    public boolean firstCreate = true;

    /**
     * Appends to the field lists without clearing them, so each further call adds another copy of
     * every category, item and start position.
     */
    public void initDatas(){

        // i counts every category, including empty ones, while j counts items across all
        // categories as one flat sequence.
        int i=0;
        int j=0;
        for (ShopInfoBean.DataBean.GoodsBean goodsBeen:goods){
            GoodsListBean.DataEntity.GoodscatrgoryEntity goodscatrgoryEntity = new GoodsListBean.DataEntity.GoodscatrgoryEntity();
            goodscatrgoryEntity.setName(goodsBeen.getGc_name());
            goodscatrgoryEntity.setBuyNum(0);
            boolean isFirst = true;   //带表一级目录下的商品是不是为第一个item
            List<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> goodsitem = new ArrayList<>();
            if(goodsBeen.getDatalist()!=null){
                for (ShopInfoBean.DataBean.GoodsBean.DatalistBean datalistBean :goodsBeen.getDatalist() ){
                    // For example, categories with 2, 0 and 3 items give titlePois [0, 2]: the
                    // empty one adds nothing, and the third category starts at flat position 2.
                    if(isFirst){
                        titlePois.add(j);
                        isFirst = false;
                    }
                    j++;
                    GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity goodsitemEntity = new GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity();
                    goodsitemEntity.setName(datalistBean.getG_title());
                    goodsitemEntity.setGoodsImgUrl(datalistBean.getG_img());
                    goodsitemEntity.setId(datalistBean.getG_id());
                    goodsitemEntity.setPrice(datalistBean.getG_price());
                    if(!TextUtils.isEmpty(datalistBean.getG_brief())){
                        goodsitemEntity.setIntroduce(datalistBean.getG_brief());
                    }
                    goodsitemEntity.setMoreStandard(true);
                    // The category position, used to map an item back to its left-list row, so
                    // items of the third category get index 2.
                    goodsitemEntity.setIndex(i);
                    goodsitemEntities.add(goodsitemEntity);
                }
            }
            goodscatrgoryEntity.setGoodsitem(goodsitem);
            i++;
            goodscatrgoryEntities.add(goodscatrgoryEntity);
        }
        /**
         * 设置商品分类的适配器
         */
        mGoodsCategoryListAdapter = new RecycleGoodsCategoryListAdapter(goodscatrgoryEntities, getActivity());
        mGoodsCateGoryList.setLayoutManager(new LinearLayoutManager(getContext()));
        mGoodsCateGoryList.setAdapter(mGoodsCategoryListAdapter);
        mGoodsCategoryListAdapter.setOnItemClickListener(new RecycleGoodsCategoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 此处点击右边联动移动位置
                // 右边滚到这个分类的第一个商品，放在顶部
                mLinearLayoutManager.scrollToPositionWithOffset(titlePois.get(position), 0);
                mGoodsCategoryListAdapter.setCheckPosition(position);

            }
        });
        /**
         * 设置商品标题头的适配器
         */
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        // Both adapters receive the same two list objects, so any change to those lists is seen by
        // both.
        personAdapter = new PersonAdapter(getActivity(), goodsitemEntities, goodscatrgoryEntities);
        personAdapter.setmActivity(getActivity());
        headerAdapter = new BigramHeaderAdapter(
                getActivity(),goodsitemEntities, goodscatrgoryEntities);
        top = new StickyHeadersBuilder()
                .setAdapter(personAdapter)
                .setRecyclerView(recyclerView)
                .setStickyHeadersAdapter(headerAdapter)
                .setOnHeaderClickListener(this)
                .build();
        recyclerView.addItemDecoration(top);
        recyclerView.setAdapter(personAdapter);
        // RecyclerView keeps this single listener apart from those added with addOnScrollListener,
        // so both this one and the direction listener run.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The last category whose start is at or above the first visible row wins. With
                // titlePois [0, 2, 5] and first visible row 3, the check position becomes 0 and
                // then 1, ending at 1.
                for(int i= 0; i< titlePois.size(); i++){
                    if(mLinearLayoutManager.findFirstVisibleItemPosition() >= titlePois.get(i)){
                        mGoodsCategoryListAdapter.setCheckPosition(i);
                    }
                }
            }
        });
    }

    private void initView(View view) {

    }



    @Override
    public void onNumChange() {

    }

    @Override
    public void onHeaderClick(View header, long headerId) {
        TextView textView = header.findViewById(R.id.tvGoodsItemTitle);
        Toast.makeText(getActivity(), "Click on " + textView.getText(), Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GoodsListEvent event) {
        // An empty array is ignored. Entry i goes to category i, so the array must not be longer
        // than goodscatrgoryEntities.
        if (event.buyNums.length > 0) {
            for (int i = 0; i < event.buyNums.length; i++)
                goodscatrgoryEntities.get(i).setBuyNum(event.buyNums[i]);
            mGoodsCategoryListAdapter.changeData(goodscatrgoryEntities);
            personAdapter.getCar();
        }
    }

    /**
     * Maps the first visible row to its item's category index for an AbsListView.
     */
    private class MyOnGoodsScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The left list is refreshed only when the category changes, not on every scroll
            // callback; lastTitlePoi starts at 0.
            if (lastTitlePoi != goodsitemEntities.get(firstVisibleItem).getIndex()) {
                lastTitlePoi = goodsitemEntities.get(firstVisibleItem).getIndex();
                mGoodsCategoryListAdapter.setCheckPosition(goodsitemEntities.get(firstVisibleItem).getIndex());
                mGoodsCategoryListAdapter.notifyDataSetChanged();
            }

        }
    }

}
