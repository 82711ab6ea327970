/*
 * Fills a grid of category channels from a HomeBean, and each cell shows a category's image,
 * loaded with Glide, and its name. getCount returns zero when no bean was given and otherwise the
 * size of the bean's category list. getView reads that same list by position and reuses cells
 * through a ViewHolder kept in the view's tag.
 */
package pritalia.tmteam.cn.hyduser.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import pritalia.tmteam.cn.hyduser.R;
import pritalia.tmteam.cn.hyduser.bean.HomeBean;

public class TodayGVAdapter extends BaseAdapter{

    private final Context mContext;
    private HomeBean mHomeBean;

    public TodayGVAdapter(Context context, HomeBean homeBean) {
        mContext = context;
        this.mHomeBean = homeBean;
    }

    @Override
    public int getCount() {
        // The null check covers only the bean itself, so getData and getCate must not return null
        // when a bean is present.
        return mHomeBean ==null?0:mHomeBean.getData().getCate().size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, so callers cannot fetch a category through getItem and must read it from
        // the HomeBean.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The cell is inflated without a parent, so layout parameters come from the grid
            // rather than from the item layout's root.
            convertView=View.inflate(mContext, R.layout.item_channel,null);
            holder=new ViewHolder();
            holder.iv_channel = convertView.findViewById(R.id.iv_channel);
            holder.tv_channel = convertView.findViewById(R.id.tv_channel);
            convertView.setTag(holder);
        } else {
            holder= (ViewHolder) convertView.getTag();
        }

        //设置数据
        HomeBean.DataBean.CateBean channelBean = mHomeBean.getData().getCate().get(position);


        // Writes each image address to the error log under the tag "devtag" on every bind.
        Log.e("devtag","img=="+channelBean.getImg());

        //使用glide加载图片
        Glide.with(mContext).load(channelBean.getImg()).crossFade(1000).into(holder.iv_channel);
        holder.tv_channel.setText(channelBean.getName());
        return convertView;
    }

    public  static  class ViewHolder {
        public ImageView iv_channel;
        public TextView tv_channel;
    }
}
