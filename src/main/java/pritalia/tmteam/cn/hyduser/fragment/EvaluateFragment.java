/*
 * Lists shop reviews in a vertical RecyclerView, with each RemarkBean from setRemark becoming one
 * row showing an avatar, nickname, star rating, text and time. The adapter reads the remark field
 * on every call and keeps no list of its own. setRemark must therefore be called before the list
 * first lays out, and a later replacement only appears when rows are rebound.
 */
package pritalia.tmteam.cn.hyduser.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.idlestar.ratingstar.RatingStarView;

import de.hdodenhof.circleimageview.CircleImageView;

import pritalia.tmteam.cn.hyduser.R;
import pritalia.tmteam.cn.hyduser.bean.ShopInfoBean;

import java.util.List;

/**
 *评价
 */

public class EvaluateFragment extends Fragment{

    private List<ShopInfoBean.DataBean.RemarkBean> remark;

    public List<ShopInfoBean.DataBean.RemarkBean> getRemark() {
        return remark;
    }
    public void setRemark(List<ShopInfoBean.DataBean.RemarkBean> remark) {
        this.remark = remark;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluate, null);

        final RecyclerView recyclerView = view.findViewById(R.id.recycleView);

        init(recyclerView);

        return view;
    }
    /**
     * A plain LinearLayoutManager gives one vertical column, and a fresh adapter is made on each
     * view creation.
     */
    private void init(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new MyAdapter());
    }
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder>{

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            View view = inflater.inflate(R.layout.itempinjia, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The position lies in the range from 0 up to remark.size(), because getItemCount
            // reports that size.
            ShopInfoBean.DataBean.RemarkBean remarkBean = remark.get(position);
            Log.e("xiaojie","po==="+position);
            // Glide loads the avatar URL into the row's circular image, tied to the hosting
            // activity's lifecycle.
            Glide.with(getActivity()).load(remarkBean.getImg()).into(holder.face_img);
            holder.username.setText(remarkBean.getNickName());
            holder.pingtext.setText(remarkBean.getContent());
            holder.pingtime.setText(remarkBean.getTime());
            // The level is text in the bean and is parsed here, so "4" becomes 4.0f, a non-numeric
            // level throws NumberFormatException and a null one throws NullPointerException.
            holder.pingjia.setRating(Float.parseFloat(remarkBean.getLevel()));

        }

        @Override
        public int getItemCount() {
            // RecyclerView calls this often; remark must be non-null here, or size() throws.
            Log.e("xiaojie","评价==="+remark.size());
            return remark.size();
        }

        /**
         * Looks up the row's views once so that binding only has to set values, and makes the
         * whole row clickable.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private CircleImageView face_img;
            private TextView username;
            private RatingStarView pingjia;
            private TextView pingtext;
            private ImageView pingimg;
            private TextView pingtime;
            public ViewHolder(View itemView) {
                super(itemView);
                face_img = itemView.findViewById(R.id.face_img);
                username = itemView.findViewById(R.id.username);
                pingjia = itemView.findViewById(R.id.pingjia);
                pingtext = itemView.findViewById(R.id.pingtext);
                pingimg = itemView.findViewById(R.id.pingimg);
                pingtime = itemView.findViewById(R.id.pingtime);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // getPosition gives the holder's position at click time, which is shown in a long
                // toast.
                Toast.makeText(getActivity(), "点击：" + getPosition(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
