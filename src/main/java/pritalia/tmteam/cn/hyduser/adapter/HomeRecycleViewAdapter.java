/*
 * Builds the home screen as a RecyclerView with exactly four rows, in order a banner carousel, a
 * category grid, an advertising list and a shop list. Each row binds its own slice of the single
 * HomeBean given to the constructor. getItemViewType maps a position to a row type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts the
 * holder back and calls its setData. The ad and shop rows hand this adapter to their nested list
 * adapters as a BaseInter, so clicks inside those lists come back to goUrl or goBase. Navigation
 * ends in gowebTitle, goweb or a ShopInfoActivity intent started from mContext.
 */
package pritalia.tmteam.cn.hyduser.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import pritalia.tmteam.cn.hyduser.R;
import pritalia.tmteam.cn.hyduser.activity.BaseInter;
import pritalia.tmteam.cn.hyduser.activity.NoTitcleActivity;
import pritalia.tmteam.cn.hyduser.activity.ShopInfoActivity;
import pritalia.tmteam.cn.hyduser.activity.WebViewContentActivity;
import pritalia.tmteam.cn.hyduser.bean.HomeBean;
import pritalia.tmteam.cn.hyduser.widget.RListView;

import java.util.ArrayList;
import java.util.List;

public class HomeRecycleViewAdapter extends RecyclerView.Adapter implements BaseInter {

    /**
     * Written by every getItemViewType call and then returned; with getItemCount at 4, positions 0
     * to 3 each overwrite it before it is read.
     */
    public int currentType = 0;
    public final static int BANNER = 0;//轮播
    public final static int CATEGORY = 1;//分类
    public final static int ADV = 2;//广告
    public final static int SHOP = 3;//商家
    public final static int HEADER = 4;//头部///////////////暂无
    public final static int FOOTER = 5;//底部///////////////暂无

    public Context mContext;
    private final LayoutInflater mLayoutInflater;
    /**
     * Every row reads its data from this one object, which onBindViewHolder passes to the holder
     * at bind time.
     */
    public  HomeBean mHomeBean;

    public HomeRecycleViewAdapter(Context context, HomeBean homeBean) {
        this.mContext = context;
        this.mHomeBean = homeBean;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type getItemViewType can return has a branch here; any other viewType leaves the
        // holder null.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == BANNER) {
            viewHolder = new BannerViewHolder(mContext, mLayoutInflater.inflate(R.layout.banner_viewpager, null));
        } else if (viewType == CATEGORY) {
            viewHolder = new CategoryViewHolder(mContext, mLayoutInflater.inflate(R.layout.gv_channel, null));
        } else if (viewType == ADV) {
            // The adapter itself is passed on, so the nested list adapter gets this object as its
            // BaseInter callback target.
            viewHolder = new AdvViewHolder(mContext, mLayoutInflater.inflate(R.layout.home_adapter_item_adv, null),this);

        } else if (viewType == SHOP) {
            viewHolder = new ShopViewHolder(mContext, mLayoutInflater.inflate(R.layout.home_adapter_shop, null),this);
        }
        return viewHolder;
    }




    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // The type is recomputed from the position, so each cast holds only because
        // onCreateViewHolder built the matching holder class for that same type.
        if (getItemViewType(position) == BANNER) {//轮播Banner
            ((BannerViewHolder) holder).setData(mHomeBean);
        } else if (getItemViewType(position) == CATEGORY) {  //分类
            ((CategoryViewHolder) holder).setData(mHomeBean);
        } else if (getItemViewType(position) == ADV) {//广告
            ((AdvViewHolder) holder).setData(mHomeBean);
        } else if (getItemViewType(position) == SHOP) {  //商家
            ((ShopViewHolder) holder).setData(mHomeBean);
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at four, one row per section, whatever the HomeBean holds; a section's own list
        // may still be empty.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Position and type coincide: 0 banner, 1 category, 2 ad, 3 shop.
        switch (position) {
            case 0:
                currentType = BANNER;
                break;
            case 1:
                currentType = CATEGORY;
                break;
            case 2:
                currentType = ADV;                break;
            case 3:
                currentType = SHOP;
                break;
        }
        return currentType;
    }



//轮播Banner
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        private final Context mContext;
        private Banner banner;


        public BannerViewHolder(Context context, View itemView) {
            super(itemView);
            mContext = context;
            banner = itemView.findViewById(R.id.banner);//获取控件
        }

        public void setData(HomeBean homeBean) {
            // Needs getData() and getBanner() to be non-null; an empty banner list gives an empty
            // imageUrls.
            final List<HomeBean.DataBean.BannerBean> bannerBeans = homeBean.getData().getBanner();//数据源拾取
            List<String> imageUrls = new ArrayList<String>();//普通图片的源
            //遍历存储
            for(int i=0;i<bannerBeans.size();i++){
                imageUrls.add(bannerBeans.get(i).getPath());
            }

            // The path strings are handed to the banner, which loads each one through
            // GlideImageLoader.
            banner.setImages(imageUrls).setImageLoader(new GlideImageLoader()).start();
            //监听
            banner.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The reported position is reduced by one before indexing bannerBeans, so
                    // position 1 opens the first banner's link, titled with its title, in
                    // WebViewContentActivity.
                    gowebTitle(bannerBeans.get(position-1).getLink(),bannerBeans.get(position-1).getTitle());
                }
            });
        }
    }

    //自己设置轮播格式
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context).load(path).into(imageView);
        }


    }







    //分类
    class CategoryViewHolder extends RecyclerView.ViewHolder{
        private final Context mContext;
        private GridView gridView;

        public CategoryViewHolder(Context mContext, View itemView){
            super(itemView);
            this.mContext = mContext;
            gridView = itemView.findViewById(R.id.gv_channel);
        }
        public void setData(final HomeBean bean) {
            // A new grid adapter is built on every bind, from the whole HomeBean.
            TodayGVAdapter adapter = new TodayGVAdapter(mContext,bean);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Sort 1 opens the category's points URL titled with its name; any other sort
                    // opens it in NoTitcleActivity. goBase tests for 0 instead, so a sort of 2
                    // takes the untitled path here but the titled path there.
                    if(bean.getData().getCate().get(position).getSort() == 1 ){
                        gowebTitle(bean.getData().getCate().get(position).getPoints(),bean.getData().getCate().get(position).getName());
                    }else {
                        goweb(bean.getData().getCate().get(position).getPoints());
                    }
                }
            });
        }
    }
    //广告
    class AdvViewHolder extends RecyclerView.ViewHolder {
        private final Context mContext;
        /**
         * The outer adapter, kept only to be passed on as the nested adapter's BaseInter.
         */
        private HomeRecycleViewAdapter cls;
        private RListView list_adv;


        public AdvViewHolder(Context mContext,View itemView,HomeRecycleViewAdapter cls) {
            super(itemView);
            this.mContext=mContext;
            this.cls=cls;
            list_adv=itemView.findViewById(R.id.list_adv);
        }

        public void setData(HomeBean bean) {
            ADVAdapter advAdapter=new ADVAdapter(mContext,bean,cls);
            list_adv.setAdapter(advAdapter);
        }
    }


    //商家
    class ShopViewHolder extends RecyclerView.ViewHolder {
        private final Context mContext;
        private RListView shoplist;
        private HomeRecycleViewAdapter cls;

        public ShopViewHolder(Context mContext, View itemView, HomeRecycleViewAdapter cls) {
            super(itemView);
            this.mContext=mContext;
            this.cls=cls;
            shoplist=itemView.findViewById(R.id.shoplistitem);
        }

        public void setData(final HomeBean homeBean) {

            HomeShopAdapter shopAdapter=new HomeShopAdapter(mContext,homeBean,cls);
            shoplist.setAdapter(shopAdapter);
            shoplist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The type string is parsed as an int, so a non-numeric value throws
                    // NumberFormatException; type 1 shows a closed-shop toast and opens nothing.
                    if(Integer.parseInt(homeBean.getData().getShop().get(position).getType())==1){
                        Toast.makeText(mContext,"商家已经休息了",Toast.LENGTH_LONG).show();
                        return;
                    }
                    Intent intent=new Intent();
                    // ShopInfoActivity receives the shop id under the extra key sid; goUrl builds
                    // the same intent.
                    intent.putExtra("sid",homeBean.getData().getShop().get(position).getId());
                    intent.setClass(mContext, ShopInfoActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public void goUrl(int position, HomeBean.DataBean.ShopBean shopBean) {

        if(Integer.parseInt(shopBean.getType())==1){
            Toast.makeText(mContext, "商家已经休息了", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent=new Intent();
        intent.putExtra("sid",shopBean.getId());
        intent.setClass(mContext, ShopInfoActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void goBase(int sort, String URL,String title) {
        // Sort 0 opens the plain page with no title; every other sort value opens the titled web
        // view.
        if(sort==0){
            goweb(URL);
        }else {
            gowebTitle(URL,title);
        }

    }

    /**
     * Sends the URL as extra path and the title as extra title to WebViewContentActivity; goweb
     * differs only in targeting NoTitcleActivity and sending no title.
     */
    public void gowebTitle(String url,String TITLE){
        Log.e("homeweb", "url === "+url);
        Intent intent=new Intent();
        intent.putExtra("path",url);
        intent.putExtra("title",TITLE);
        intent.setClass(mContext, WebViewContentActivity.class);
        mContext.startActivity(intent);
    }
    public void goweb(String url){

        Intent intent=new Intent();
        intent.putExtra("path",url);
        intent.setClass(mContext, NoTitcleActivity.class);
        mContext.startActivity(intent);
    }




}
