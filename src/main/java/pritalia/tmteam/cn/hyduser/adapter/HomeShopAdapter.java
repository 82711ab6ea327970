/*
 * Fills a list of shop rows from the shop list inside a HomeBean, each row showing logo, name,
 * star rating, monthly orders, distance, minimum order and delivery fee, up to three discount
 * badges, and a nested grid of the shop's goods. getView reuses inflated rows through a tagged
 * ViewHolder and binds data only when the parent RListView is not in its measuring pass. Clicks on
 * a goods cell go to the BaseInter given to the constructor, together with that row's shop.
 */
package pritalia.tmteam.cn.hyduser.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.idlestar.ratingstar.RatingStarView;

import pritalia.tmteam.cn.hyduser.R;
import pritalia.tmteam.cn.hyduser.activity.BaseInter;
import pritalia.tmteam.cn.hyduser.bean.HomeBean;
import pritalia.tmteam.cn.hyduser.widget.RListView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeShopAdapter extends BaseAdapter {

    private final Context mContext;
    private  HomeBean mHomeBean;
    private HomeGoodsAdapter mHomeGoodsAdapter;
    /**
     * Receives goods-grid clicks; the home adapter passes itself here.
     */
    private BaseInter mBaseInter;

    public HomeShopAdapter(Context context, HomeBean homeBean,BaseInter cls) {

        this.mContext=context;
        this.mHomeBean=homeBean;
        this.mBaseInter=cls;
        // getCount dereferences getData(), so construction needs a HomeBean whose data is
        // non-null.
        Log.e("homeshop","size"+getCount());
    }

    @Override
    public int getCount() {
        // A null shop list counts as zero rows instead of throwing.
        return mHomeBean.getData().getShop()==null?0:mHomeBean.getData().getShop().size();
    }

    @Override
    public Object getItem(int position) {
        // Indexes the shop list directly, with no null check.
        return mHomeBean.getData().getShop().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder=null;
        // A null convertView means a fresh row: inflate it, look up each child once, and keep the
        // holder in the tag for later reuse.
        if(convertView==null){
            convertView=View.inflate(mContext, R.layout.home_list_data_head,null);
            holder=new ViewHolder();
            holder.shoplogo=convertView.findViewById(R.id.shoplogo);
            holder.shopname=convertView.findViewById(R.id.shopname);
            holder.pingjia=convertView.findViewById(R.id.pingjia);
            holder.yuexiao=convertView.findViewById(R.id.yuexiao);
            holder.shoplocation=convertView.findViewById(R.id.shoplocation);
            holder.qibutext=convertView.findViewById(R.id.qibutext);
            holder.hjian=convertView.findViewById(R.id.hjian);
            holder.manjian=convertView.findViewById(R.id.manjian);
            holder.hzhe=convertView.findViewById(R.id.hzhe);
            holder.manzhe=convertView.findViewById(R.id.manzhe);
            holder.hquan=convertView.findViewById(R.id.hquan);
            holder.manjuan=convertView.findViewById(R.id.manjuan);
            holder.goodsgrid=convertView.findViewById(R.id.goodsgrid);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        // The parent is cast, so this adapter only works inside an RListView, whose isOnMeasure
        // flag is read next.
        RListView listView=(RListView)parent;
        // 测量阶段不绑定数据
        if(!listView.isOnMeasure) {
            Log.e("homeshop","position"+position);
            final HomeBean.DataBean.ShopBean shopBean = mHomeBean.getData().getShop().get(position);
            // The logo gets all four corners rounded at radius 30 with no margin and fades in over
            // 1000 ms.
            Glide.with(mContext).load(shopBean.getLogo())
                    .bitmapTransform(new RoundedCornersTransformation(mContext, 30, 0, RoundedCornersTransformation.CornerType.ALL))
                    .crossFade(1000)
                    .into(holder.shoplogo);
            holder.shopname.setText(shopBean.getSname());
            // The star string is parsed as a float, so a null or non-numeric value throws here.
            holder.pingjia.setRating(Float.parseFloat(shopBean.getStar()));
            // With dan 12 this reads 月销12单.
            holder.yuexiao.setText("月销"+shopBean.getDan()+"单");
            holder.shoplocation.setText(shopBean.getJulu());
            // With sprice 20 and dist 3 this reads 起价20元 | 配送3元.
            holder.qibutext.setText("起价"+shopBean.getSprice()+"元 | 配送"+shopBean.getDist()+"元");
            // A shop without a discount hides the badge, which a recycled row may still show.
            // The same applies to the two badges below.
            if(shopBean.getCut()!=null&&shopBean.getCut().length()>0){
                holder.hjian.setVisibility(View.VISIBLE);
                holder.manjian.setText(shopBean.getCut());
            }else {
                holder.hjian.setVisibility(View.GONE);
            }
            if(shopBean.getZk()!=null&&shopBean.getZk().length()>0){
                holder.hzhe.setVisibility(View.VISIBLE);
                holder.manzhe.setText(shopBean.getZk());
            }else {
                holder.hzhe.setVisibility(View.GONE);
            }
            if(shopBean.getCop()!=null&&shopBean.getCop().length()>0){
                holder.hquan.setVisibility(View.VISIBLE);
                holder.manjuan.setText(shopBean.getCop());
            }else {
                holder.hquan.setVisibility(View.GONE);
            }
            // A new goods adapter is built on every bind; the field keeps only the last one
            // created.
            mHomeGoodsAdapter=new HomeGoodsAdapter(mContext,shopBean);
            holder.goodsgrid.setAdapter(mHomeGoodsAdapter);
            holder.goodsgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Here position is the goods cell's index; the shop comes from the final
                    // shopBean captured for this bind, so a reused grid reports the shop it was
                    // last bound to.
                    mBaseInter.goUrl(position,shopBean);
                }
            });
        }
        return convertView;
    }

    /**
     * Holds the child views found once when a row is inflated, stored in that row's tag.
     */
    public static class ViewHolder {
        public ImageView shoplogo;
        public TextView shopname;
        public RatingStarView pingjia;
        public TextView yuexiao;
        public TextView shoplocation;
        public TextView qibutext;
        public LinearLayout hjian;
        public TextView manjian;
        public LinearLayout hzhe;
        public TextView manzhe;
        public LinearLayout hquan;
        public TextView manjuan;
        public GridView goodsgrid;
    }
}
