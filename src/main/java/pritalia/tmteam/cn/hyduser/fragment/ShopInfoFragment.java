/*
 * Shows a store's phone, address and delivery hours in a fragment. The store must be set through
 * setStore before the view is created, because onCreateView reads it directly.
 */
package pritalia.tmteam.cn.hyduser.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import pritalia.tmteam.cn.hyduser.R;
import pritalia.tmteam.cn.hyduser.bean.ShopInfoBean;

public class ShopInfoFragment extends Fragment {
    public ShopInfoBean.DataBean.StoreBean store;
    public TextView slocation,speisong,sphone;
    public RelativeLayout gophone;
    public ShopInfoBean.DataBean.StoreBean getStore() {
        return store;
    }

    public void setStore(ShopInfoBean.DataBean.StoreBean store) {
        this.store = store;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_shop_info,container,false);
        sphone= view.findViewById(R.id.sphone);
        slocation= view.findViewById(R.id.slocation);
        speisong= view.findViewById(R.id.speisong);
        gophone= view.findViewById(R.id.gophone);

        // The phone row gets a click listener only when a phone number exists. Tapping it shows a
        // toast and does not start a call.
        if (!TextUtils.isEmpty(store.getPhone())){
            sphone.setText(store.getPhone());
            gophone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getContext(),"拨打电话",Toast.LENGTH_SHORT).show();
                }
            });

        }
        if (!TextUtils.isEmpty(store.getAddress())){
            slocation.setText(store.getAddress());
        }
        // The delivery label is always set, joining the two values with string concatenation. With
        // opendate 9:00 and closedate 21:00, it reads 配送时间：9:00-21:00.
        speisong.setText("配送时间："+store.getOpendate()+"-"+store.getClosedate());

        return view;
    }
}
