/*
 * Shows the home page inside an XJWebView whose URL carries the stored latitude, longitude and
 * uid. A location client starts when the view is created, and each successful fix is written to
 * the "haoyouduo" preferences. onStart reads the preferences again and sets the URL again, so a
 * newer fix or a changed uid reaches the page the next time the fragment starts. The location
 * client is destroyed together with the view.
 */
package pritalia.tmteam.cn.hyduser.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.wang.avi.AVLoadingIndicatorView;

import pritalia.tmteam.cn.hyduser.Contant.Contants;
import pritalia.tmteam.cn.hyduser.R;
import pritalia.tmteam.cn.hyduser.utils.Sputils;
import pritalia.tmteam.cn.hyduser.widget.XJWebView;

/**
 * 主页fragment
 */

public class HomeFragment extends Fragment implements AMapLocationListener {

    private XJWebView webview;
    private Sputils mSputils;
    private String latitude;
    private String longitude;
    protected RecyclerView mRecyclerViewMenu;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private SwipeRefreshLayout id_swipe_ly;
    private Button btn1;
    private AVLoadingIndicatorView loading;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // The location client starts before mSputils is assigned a few lines below.
        startLocation();
        loading = view.findViewById(R.id.loading);
        id_swipe_ly = view.findViewById(R.id.id_swipe_ly);
        mSputils = new Sputils(getActivity(), "haoyouduo");
        Log.e("xiaojie", "appid===" + mSputils.getString("appid")
        );
        latitude = mSputils.getString("latitude");
        longitude = mSputils.getString("longitude");

        // When the stored uid is empty, "0" is sent, giving "&uid=0".
        String uid = mSputils.getString("uid");
        if (uid.length() == 0) {
            uid = "0";
        }
        // For example, lat "30.5", lng "120.1" and uid "7" give Contants.HOST +
        // "?c=Index&a=index&lat=30.5&lng=120.1&uid=7".
        String path = Contants.HOST + "?c=Index&a=index&lat=" + latitude + "&lng=" + longitude + "&uid=" + uid;
        Log.e("xiaojie", "path==" + path);

        webview = view.findViewById(R.id.webview);
        webview.setActivity(getActivity());
        webview.setUrl(path);


        return view;
    }


    @Override
    public void onStart() {
        // onStart follows onCreateView in the fragment lifecycle, so webview already exists;
        // re-reading the preferences here picks up values stored since the view was made.
        mSputils = new Sputils(getActivity(), "haoyouduo");
        String uid = mSputils.getString("uid");
        Log.e("xiaojie", "appid===" + mSputils.getString("appid")
        );
        latitude = mSputils.getString("latitude");
        longitude = mSputils.getString("longitude");
        // An empty uid is sent as "0", as in onCreateView.
        if (uid.length() == 0) {
            uid = "0";
        }
        String path = Contants.HOST + "?c=Index&a=index&lat=" + latitude + "&lng=" + longitude + "&uid=" + uid;
        Log.e("xiaojie", "path==" + path);
        // The activity is set before the URL here, while onCreateView does it in the same order.
        webview.setActivity(getActivity());
        webview.setUrl(path);
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        // The client started in onCreateView ends with its view.
        mLocationClient.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        Log.e("xiaojie", "onResume进来了");
        super.onResume();
    }

    /**
     * 定位···
     */
    public void startLocation() {
        mLocationClient = new AMapLocationClient(getActivity());
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位模式为Battery_Saving低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置定位监听
        mLocationClient.setLocationListener(this);
        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // As in HomeActivityFragment, the later Battery_Saving setting is the mode in effect.
        mLocationClient.startLocation();
    }

    /*
    * 定位功能
    * */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Log.e("xiaojie", aMapLocation.getErrorCode() + "错误");
        // Failed fixes are only logged; the stored coordinates keep their previous values.
        if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            double latitude = aMapLocation.getLatitude();
            double longitude = aMapLocation.getLongitude();
            mSputils.putString("latitude", latitude + "");
            mSputils.putString("longitude", longitude + "");
            Log.e("xiaojie", "lat==" + latitude + "long=" + longitude);

        }
    }


}
