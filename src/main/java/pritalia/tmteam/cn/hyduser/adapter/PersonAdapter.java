/*
 * Binds goods items into rows with image, name, introduction, price and chosen count. The plus and
 * minus buttons go through changeNum, which changes the item's sum and its category's buyNum by
 * the same step, rescans the whole list and posts a MessageEvent with total count, total price and
 * chosen items, then a GoodsListEvent with every category's buyNum. The lists are shared by
 * reference with the code that built the adapter, so these changes are visible there. Each bind
 * passes mActivity to Glide.with, so setmActivity is called before the list is shown.
 */
package pritalia.tmteam.cn.hyduser.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import pritalia.tmteam.cn.hyduser.R;
import pritalia.tmteam.cn.hyduser.bean.GoodsListBean;
import pritalia.tmteam.cn.hyduser.event.GoodsListEvent;
import pritalia.tmteam.cn.hyduser.event.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商家页右边的商品列表。加减数量后改商品的 sum 和分类的 buyNum，再发出购物车总数总价和各分类数量
 */
public class PersonAdapter extends RecyclerView.Adapter<PersonAdapter.ViewHolder> {
    private Context mContext;
    private Activity mActivity;
    private List<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> dataList;
    private List<GoodsListBean.DataEntity.GoodscatrgoryEntity> goodscatrgoryEntities;

    public PersonAdapter(Context context, List<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> dataList,
                         List<GoodsListBean.DataEntity.GoodscatrgoryEntity> goodscatrgoryEntities) {
        mContext = context;
        this.dataList = dataList;
        this.goodscatrgoryEntities = goodscatrgoryEntities;
        // 悬停标题要求稳定的 id
        setHasStableIds(true);
    }

    public void setmActivity(Activity activity) {
        mActivity = activity;
    }

    // 购物车变化后重新显示每个商品的数量
    public void getCar() {
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity item = dataList.get(position);
        Glide.with(mActivity).load(item.getGoodsImgUrl()).into(holder.ivGoodsImage);
        holder.tvGoodsName.setText(item.getName());
        holder.tvGoodsIntroduce.setText(item.getIntroduce());
        holder.tvGoodsPrice.setText("¥" + item.getPrice());
        // The empty-string prefix keeps setText from reading the count as a resource id.
        holder.tvGoodsSelectNum.setText("" + item.getSum());
        holder.ivGoodsAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeNum(item, 1);
                // Only this row's text is refreshed; the adapter itself is not notified.
                holder.tvGoodsSelectNum.setText("" + item.getSum());
            }
        });
        holder.ivGoodsMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At zero the click is ignored and no events are posted, so the minus button never
                // takes sum or buyNum below zero.
                if (item.getSum() > 0) {
                    changeNum(item, -1);
                    holder.tvGoodsSelectNum.setText("" + item.getSum());
                }
            }
        });
    }

    private void changeNum(GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity item, int change) {
        item.setSum(item.getSum() + change);
        // The item's index picks its category; both change by the same step, so buyNum keeps
        // matching the total of its items' sums when they started in step.
        GoodsListBean.DataEntity.GoodscatrgoryEntity category = goodscatrgoryEntities.get(item.getIndex());
        category.setBuyNum(category.getBuyNum() + change);
        int num = 0;
        int price = 0;
        List<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> goods = new ArrayList<>();
        // Example: A at price 5 with sum 2 and B at price 3 with sum 1 give num 3, price 13 and
        // goods [A, B]; items at zero are left out.
        for (GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity g : dataList) {
            if (g.getSum() > 0) {
                num = num + g.getSum();
                price = price + g.getPrice() * g.getSum();
                goods.add(g);
            }
        }
        // A snapshot in category list order, so later edits to buyNum do not change the posted
        // array.
        int[] buyNums = new int[goodscatrgoryEntities.size()];
        for (int i = 0; i < buyNums.length; i++) {
            buyNums[i] = goodscatrgoryEntities.get(i).getBuyNum();
        }
        // Count and price go first, then the per-category counts.
        EventBus.getDefault().post(new MessageEvent(num, price, goods));
        EventBus.getDefault().post(new GoodsListEvent(buyNums));
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it stays the same only while the list order does.
        return position;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface OnShopCartGoodsChangeListener {
        void onNumChange();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivGoodsImage;
        public TextView tvGoodsName;
        public TextView tvGoodsIntroduce;
        public TextView tvGoodsPrice;
        public ImageView ivGoodsMinus;
        public TextView tvGoodsSelectNum;
        public ImageView ivGoodsAdd;

        public ViewHolder(View itemView) {
            super(itemView);
            ivGoodsImage = itemView.findViewById(R.id.ivGoodsImage);
            tvGoodsName = itemView.findViewById(R.id.tvGoodsName);
            tvGoodsIntroduce = itemView.findViewById(R.id.tvGoodsIntroduce);
            tvGoodsPrice = itemView.findViewById(R.id.tvGoodsPrice);
            ivGoodsMinus = itemView.findViewById(R.id.ivGoodsMinus);
            tvGoodsSelectNum = itemView.findViewById(R.id.tvGoodsSelectNum);
            ivGoodsAdd = itemView.findViewById(R.id.ivGoodsAdd);
        }
    }
}
