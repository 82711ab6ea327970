/*
 * Binds categories into the left column: name, a count badge when buyNum is above zero, and a
 * highlight for the row at checkPosition. Clicks are forwarded with the row's current adapter
 * position; the adapter never moves checkPosition by itself, so a listener calls setCheckPosition
 * to move the highlight. changeData swaps in another list and redraws.
 */
package pritalia.tmteam.cn.hyduser.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pritalia.tmteam.cn.hyduser.R;
import pritalia.tmteam.cn.hyduser.bean.GoodsListBean;

import java.util.List;

/**
 * 商家页左边的分类列表：分类名，已选数量大于 0 时显示角标，选中的分类高亮
 */
public class RecycleGoodsCategoryListAdapter extends RecyclerView.Adapter<RecycleGoodsCategoryListAdapter.ViewHolder> {
    private List<GoodsListBean.DataEntity.GoodscatrgoryEntity> dataList;
    private Context mContext;
    /**
     * Starts at 0, so the first row is highlighted before any call.
     */
    private int checkPosition;
    private OnItemClickListener mOnItemClickListener;

    public RecycleGoodsCategoryListAdapter(List<GoodsListBean.DataEntity.GoodscatrgoryEntity> dataList, Context context) {
        this.dataList = dataList;
        mContext = context;
    }

    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
        // A full redraw clears the old highlighted row as well as marking the new one.
        notifyDataSetChanged();
    }

    public void changeData(List<GoodsListBean.DataEntity.GoodscatrgoryEntity> dataList) {
        // checkPosition is kept; if the new list is shorter than it, no row is highlighted.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        GoodsListBean.DataEntity.GoodscatrgoryEntity category = dataList.get(position);
        holder.tvGoodsCategoryName.setText(category.getName());
        // Zero or a negative count hides the badge.
        if (category.getBuyNum() > 0) {
            holder.tvGoodsCategoryNum.setVisibility(View.VISIBLE);
            holder.tvGoodsCategoryNum.setText("" + category.getBuyNum());
        } else {
            holder.tvGoodsCategoryNum.setVisibility(View.GONE);
        }
        // Both states are set on every bind because rows are reused, and a reused row would
        // otherwise keep the last highlight.
        holder.itemView.setSelected(position == checkPosition);
        holder.itemView.setBackgroundColor(mContext.getResources().getColor(position == checkPosition ? R.color.white : R.color.bg_light_grey));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time so it stays right after items move; it
                    // can be -1 while the adapter is being updated.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvGoodsCategoryName;
        public TextView tvGoodsCategoryNum;

        public ViewHolder(View itemView) {
            super(itemView);
            tvGoodsCategoryName = itemView.findViewById(R.id.tvGoodsCategoryName);
            tvGoodsCategoryNum = itemView.findViewById(R.id.tvGoodsCategoryNum);
        }
    }
}
