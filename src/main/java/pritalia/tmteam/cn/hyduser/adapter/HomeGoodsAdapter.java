/*
 * Adapts the gods list of one ShopBean to a grid of goods cells. Each cell inflates
 * home_grid_goods_item, caches its image and two text views in a ViewHolder tag, then shows the
 * item's image, title and price. A null ShopBean yields no cells.
 */
package pritalia.tmteam.cn.hyduser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import pritalia.tmteam.cn.hyduser.R;
import pritalia.tmteam.cn.hyduser.bean.HomeBean;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 有豆商城第二布局数据适配器
 */

public class HomeGoodsAdapter extends BaseAdapter {

    private final Context mContext;

    private HomeBean.DataBean.ShopBean mShopBean;

    public HomeGoodsAdapter(Context context, HomeBean.DataBean.ShopBean homeBean) {
        mContext=context;
        mShopBean=homeBean;
    }

    @Override
    public int getCount() {
        // A non-null ShopBean must return a non-null gods list, or this throws.
        return mShopBean==null?0:mShopBean.getGods().size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder mViewHolder;
        if (view==null){
            view = View.inflate(mContext, R.layout.home_grid_goods_item, null);
            mViewHolder=new ViewHolder();
            mViewHolder.goodsimg = view.findViewById(R.id.goodsimg);
            mViewHolder.goodsname = view.findViewById(R.id.goodsname);
            mViewHolder.goodsprice = view.findViewById(R.id.goodsprice);
            view.setTag(mViewHolder);
        }else {
            mViewHolder= (ViewHolder) view.getTag();
        }
        HomeBean.DataBean.ShopBean.GodsBean godsBean = mShopBean.getGods().get(i);
        // Images are drawn with rounded corners of radius 30 and margin 0 on all four corners and
        // fade in over 1000 ms. The load is tied to mContext.
        Glide.with(mContext).load(godsBean.getG_img()).bitmapTransform(new RoundedCornersTransformation(mContext, 30, 0, RoundedCornersTransformation.CornerType.ALL)).crossFade(1000).into(mViewHolder.goodsimg);
        mViewHolder.goodsname.setText(godsBean.getG_title());
        // The price text is shown as returned, prefixed with the yuan sign, so a price of 12.5
        // shows as ￥12.5.
        mViewHolder.goodsprice.setText("￥"+godsBean.getG_price());
        return view;
    }

    public static class ViewHolder {

        public ImageView goodsimg;
        public TextView goodsname;
        public TextView goodsprice;

    }
}
