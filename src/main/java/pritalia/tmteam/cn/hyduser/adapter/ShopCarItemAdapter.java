/*
 * Shows the shopping cart as a list where each row has an item's name, its price and its selected
 * count, with plus and minus buttons. getView binds each row through a ViewHolder kept in the
 * view's tag. The click handlers change the item's count in the shared list and the adapter's
 * running totals. After each change they post a MessageEvent with the new totals and the list,
 * then a GoodsEvent with the list, to the default EventBus so other views can update. Taking a
 * count of one or less down removes the item and redraws the list.
 */
package pritalia.tmteam.cn.hyduser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import pritalia.tmteam.cn.hyduser.R;
import pritalia.tmteam.cn.hyduser.bean.GoodsListBean;
import pritalia.tmteam.cn.hyduser.event.GoodsEvent;
import pritalia.tmteam.cn.hyduser.event.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopCarItemAdapter extends BaseAdapter {

    public  int[] cates;
    /**
     * Running cart total in the same units as the items' getPrice. It starts from the constructor
     * value and changes by one item price per tap.
     */
    public int price = 0;
    /**
     * Running count of selected units. It starts from the constructor value and changes by one per
     * tap.
     */
    public int sum = 0;
    /**
     * Held by reference. The taps change counts in it, can remove entries from it, and send this
     * same list object in every event.
     */
    private List<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> goods;
    private Context mContext;

    public ShopCarItemAdapter(Context context, List<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> goods, int sum, int price, int[] cates) {
        mContext = context;
        this.goods = goods;
        this.sum = sum;
        this.price = price;
      this.cates = cates;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view. Otherwise the holder is read
        // back from the tag, which saves repeated findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_goods_car, null);
            holder.catgoodsname = convertView.findViewById(R.id.catgoodsname);
            holder.carprice = convertView.findViewById(R.id.carprice);
            holder.tvGoodsSelectNum = convertView.findViewById(R.id.tvGoodsSelectNum);
            holder.ivGoodsMinus = convertView.findViewById(R.id.ivGoodsMinus);
            holder.ivGoodsAdd = convertView.findViewById(R.id.ivGoodsAdd);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity listBean = goods.get(position);
        holder.catgoodsname.setText(listBean.getName());
        holder.carprice.setText("¥" + listBean.getPrice());
        holder.tvGoodsSelectNum.setText("" + listBean.getSum());
        // Anonymous listeners can only capture final or effectively final locals, and holder is
        // assigned in two branches, so it is copied here.
        final  ViewHolder finalHolder = holder;
        // Listeners are set again on every bind, so a recycled row always acts on its current
        // position.
        holder.ivGoodsAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current count is parsed from the displayed text, which was set from getSum
                // above. Example: with text "2", item price 10, price 30 and sum 2, a tap gives
                // text "3", price 40 and sum 3.
                String num = (String) finalHolder.tvGoodsSelectNum.getText();
                finalHolder.tvGoodsSelectNum.setText( ( Integer.parseInt(num) +1)+"");

                goods.get(position).setSum(Integer.parseInt(num) + 1);
                price = price +goods.get(position).getPrice();
                sum=sum+1;
                 EventBus.getDefault().post(new MessageEvent(sum,price,goods));
                EventBus.getDefault().post(new GoodsEvent(goods));
            }
        });

        holder.ivGoodsMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = (String) finalHolder.tvGoodsSelectNum.getText();
                int i = Integer.parseInt(num);
                // Example: with text "1", the else branch sets the count to 0, subtracts one item
                // price and one unit, posts both events and only then removes the entry.
                if(i>1) {
                    finalHolder.tvGoodsSelectNum.setText((i - 1) + "");

                    goods.get(position).setSum(Integer.parseInt(num) - 1);
                    price = price - goods.get(position).getPrice();
                    sum = sum - 1;
                    EventBus.getDefault().post(new MessageEvent(sum, price, goods));
                    EventBus.getDefault().post(new GoodsEvent(goods));
                }else {
                    goods.get(position).setSum(Integer.parseInt(num) - 1);
                    price = price - goods.get(position).getPrice();
                    sum = sum - 1;
                    EventBus.getDefault().post(new MessageEvent(sum, price, goods));
                    EventBus.getDefault().post(new GoodsEvent(goods));
                    goods.remove(position);
                    // Removal shifts later positions down, so the list must be rebound for their
                    // listeners to use the new indexes.
                    notifyDataSetChanged();
                }

            }
        });

        return convertView;
    }


    public static class ViewHolder {
        public TextView catgoodsname;
        public TextView carprice;
        public TextView tvGoodsSelectNum;
        public ImageView ivGoodsMinus;
        public ImageView ivGoodsAdd;
    }

}
