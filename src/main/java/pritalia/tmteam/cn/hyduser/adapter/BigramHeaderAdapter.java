/*
 * Supplies sticky category headers for the goods list: for an item position it reads that item's
 * index, uses it as the header id so positions with equal ids share one header, and uses the same
 * index to pick the category whose name is shown. Both lists are kept by reference, so later
 * changes show on the next bind.
 */
package pritalia.tmteam.cn.hyduser.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter;

import pritalia.tmteam.cn.hyduser.R;
import pritalia.tmteam.cn.hyduser.bean.GoodsListBean;

import java.util.List;

/**
 * 商品列表的分类悬停标题，同一分类的商品共用一个标题
 */
public class BigramHeaderAdapter implements StickyHeadersAdapter<BigramHeaderAdapter.ViewHolder> {
    private Context mContext;
    private List<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> dataList;
    private List<GoodsListBean.DataEntity.GoodscatrgoryEntity> goodscatrgoryEntities;

    public BigramHeaderAdapter(Context context, List<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> dataList,
                               List<GoodsListBean.DataEntity.GoodscatrgoryEntity> goodscatrgoryEntities) {
        mContext = context;
        this.dataList = dataList;
        this.goodscatrgoryEntities = goodscatrgoryEntities;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_header, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Example: the item at position 5 has index 2, so the header shows the name of category 2
        // in the category list.
        holder.tvGoodsItemTitle.setText(goodscatrgoryEntities.get(dataList.get(position).getIndex()).getName());
    }

    @Override
    public long getHeaderId(int position) {
        // An index at or beyond the category list size would make onBindViewHolder fail, so every
        // index must stay below that size.
        return dataList.get(position).getIndex();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvGoodsItemTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            tvGoodsItemTitle = itemView.findViewById(R.id.tvGoodsItemTitle);
        }
    }
}
