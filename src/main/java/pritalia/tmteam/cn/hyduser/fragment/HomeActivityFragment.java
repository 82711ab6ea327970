/*
 * Shows the native home list: it starts a location client, reads saved coordinates from the
 * "haoyouduo" preferences, and wires the search and notice buttons to web pages. initData fetches
 * the home JSON with those coordinates, and processData turns it into a HomeBean behind a
 * header/footer adapter. processData also sets up pull-to-refresh, paged load-more that appends
 * shops into that same HomeBean, and a scroll listener that recolors the header bar. Location
 * fixes only go into the preferences; the latitude and longitude fields are read once in initView,
 * so a later fix reaches requests only when the view is built again.
 */
package pritalia.tmteam.cn.hyduser.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import pritalia.tmteam.cn.hyduser.Contant.Contants;
import pritalia.tmteam.cn.hyduser.R;
import pritalia.tmteam.cn.hyduser.activity.NoTitcleActivity;
import pritalia.tmteam.cn.hyduser.activity.WebViewContentActivity;
import pritalia.tmteam.cn.hyduser.adapter.HomeRecycleViewAdapter;
import pritalia.tmteam.cn.hyduser.bean.HomeBean;
import pritalia.tmteam.cn.hyduser.utils.Sputils;

import java.util.List;

import okhttp3.Call;

/**
 * 首页
 */
public class HomeActivityFragment extends BaseFragment implements AMapLocationListener {

    private RecyclerView homelayout;
    private HomeRecycleViewAdapter homeRecycleAdapter;
    /**
     * Last first-visible item position seen by the scroll listener; when it changes, the header
     * bar is put back at Y 0.
     */
    private int mCurrentPosition = 0;
    private LinearLayout headerbar;
    /**
     * Header bar height, taken only in onScrollStateChanged, so it stays 0 until the first scroll
     * state change, and until then item 1 counts as under the bar only once its top is at or above
     * 0.
     */
    private int mSuspensionHeight;
    /**
     * Wraps homeRecycleAdapter; load-more notifies this wrapper after appending shops.
     */
    private RecyclerAdapterWithHF mAdapter;
    private PtrClassicFrameLayout resfuList;
    private EditText search_btn;
    private ImageView messagebtn;
    private Sputils mSputils;
    /**
     * Copied from preferences in initView and used unchanged in every request URL, including later
     * load-more pages.
     */
    private String latitude;
    private String longitude;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private AVLoadingIndicatorView loading;
    /**
     * Load-more page counter.
     */
    private int page = 0;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_home_activity, null);
        startLocation();
        mSputils = new Sputils(getActivity(), "haoyouduo");
        latitude = mSputils.getString("latitude");
        longitude = mSputils.getString("longitude");
        mSputils.getString("uid");
        homelayout = view.findViewById(R.id.homelayout);
        headerbar = view.findViewById(R.id.headerbar);
        resfuList = view.findViewById(R.id.resfuList);
        search_btn = view.findViewById(R.id.search_btn);
        messagebtn = view.findViewById(R.id.messagebtn);

        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search page gets the stored appid as a query parameter and opens with the
                // title shown.
                String path = "http://www.shop-portal.example/weixin.php?c=Search&a=index&appid=" + mSputils.getString("appid");
                Log.e("xiaojie", "path === " + path);
                gowebTitle(path, "搜索");
            }
        });

        messagebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = "http://www.shop-portal.example/weixin.php?c=Noticle&a=index";
                gowebTitle(path, "公告");
            }
        });

        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // The home request is sent only from here and, after a failure, from the pull handler set
        // in onError.
        getDataFromNet();

    }

    private void getDataFromNet() {

        Log.e("xiaojie", Contants.HOME + "&lat=" + latitude + "&lng=" + longitude);
        OkHttpUtils
                .get()
                .url(Contants.HOME + "&lat=" + latitude + "&lng=" + longitude)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("xiaojie", "联网失败" + e.getMessage());
                        // Pulling down asks for the first page again.
                        resfuList.setPtrHandler(new PtrDefaultHandler() {
                            @Override
                            public void onRefreshBegin(PtrFrameLayout frame) {
                                // The spinner is closed at once, before the new request answers.
                                resfuList.refreshComplete();
                                getDataFromNet();
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("xiaojie", "联网成功==" + response);
                        processData(response);
                    }
                });
    }

    private void processData(String json) {
        // When parsing yields null, nothing below runs and the list keeps no adapter.
        final HomeBean homeBean = JSON.parseObject(json, HomeBean.class);
        if (homeBean != null) {
            Log.e("xiaojie", homeBean.getCode() + "   code ");
            // A new adapter is built over homeBean on each success; the load-more callback
            // captures this same homeBean, so appended shops land in the object this adapter
            // shows.
            homeRecycleAdapter = new HomeRecycleViewAdapter(mContext, homeBean);
            // A grid with a span count of 1 lays items out as a single column; the manager is kept
            // so the scroll listener can look up position 1.
            final GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
            homelayout.setLayoutManager(manager);
            mAdapter = new RecyclerAdapterWithHF(homeRecycleAdapter);
            homelayout.setAdapter(mAdapter);

            //主动调用
            resfuList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    resfuList.autoRefresh(true);
                }
            }, 150);

            resfuList.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // Pull-to-refresh here reloads nothing; it closes the spinner and enables
                    // load-more.
                    resfuList.refreshComplete();
                    resfuList.setLoadMoreEnable(true);
                }
            });

            resfuList.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void loadMore() {
                    // page starts at 0, so the first load-more asks for num=1, the next for num=2,
                    // and so on. It is never reset by a refresh; a failed load takes it back.
                    page = page + 1;
                    // With page 2 the URL ends in "&num=2&lat=<latitude>&lng=<longitude>" after
                    // Contants.ADD_HOME.
                    final String path = Contants.ADD_HOME + "&num="
                            + page + "&lat=" +
                            latitude + "&lng=" + longitude;
                    Log.e("xiaojie", "path == " +
                            path
                    );
                    OkHttpUtils
                            .get()
                            .url(path)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Log.e("xiaojie", "联网失败" + e.getMessage());
                                    // The same page is asked for on the next load-more.
                                    page = page - 1;
                                    // Passing true leaves load-more available, so the user can try
                                    // the same page again.
                                    resfuList.loadMoreComplete(true);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Log.e("xiaojie", "联网成功==" + response);
                                    // The load-more response is parsed as a bare JSON array of
                                    // shops, not as a HomeBean.
                                    List<HomeBean.DataBean.ShopBean> shopBean = JSON.parseArray(response, HomeBean.DataBean.ShopBean.class);
                                    if (homeBean.getData().getShop() == null) {
                                        homeBean.getData().setShop(shopBean);
                                    } else {
                                        homeBean.getData().getShop().addAll(shopBean);
                                    }
                                    // Notifying the wrapper rather than the inner adapter keeps
                                    // its positions in step with the grown shop list.
                                    mAdapter.notifyDataSetChanged();
                                    resfuList.loadMoreComplete(true);
                                }
                            });

                }
            });

            // 滚动时根据第二项的位置切换标题栏背景
            homelayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The height is read again on every scroll state change.
                    mSuspensionHeight = headerbar.getHeight();
                    Log.e("xiaoxiao", "height === " + headerbar.getHeight());
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The bar reacts to the top of the item at adapter position 1; when that item
                    // is off screen, no color change is made.
                    View view = manager.findViewByPosition(1);
                    if (view != null) {
                        Log.e("xiaojie", "view.getTop() == " + view.getTop() + "mSuspensionHeight == " + mSuspensionHeight);
                        // With a bar height of 120, a top of 100 gives the main color and a top of
                        // 300 the transparent one; either way the last setY leaves the bar at 0.
                        if (view.getTop() <= mSuspensionHeight) {
                            headerbar.setY(-(mSuspensionHeight - view.getTop()));
                            headerbar.setBackgroundColor(getResources().getColor(R.color.main_coloe));
                            headerbar.setY(0);
                        } else {
                            headerbar.setBackgroundColor(getResources().getColor(R.color.toming));
                            headerbar.setY(0);
                        }
                    }

                    // The first-visible position is read twice; the bar is reset only when it
                    // differs from the last one seen.
                    if (mCurrentPosition != manager.findFirstVisibleItemPosition()) {
                        mCurrentPosition = manager.findFirstVisibleItemPosition();
                        headerbar.setY(0);
                    }
                }
            });


        }
    }

    @Override
    public void onDestroyView() {
        // The client started in initView ends with its view.
        mLocationClient.onDestroy();
        super.onDestroyView();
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
        // The second setLocationMode call replaces the first, so the client runs in Battery_Saving
        // mode.
        mLocationClient.startLocation();
    }

    /*
    * 定位功能
    * */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Log.e("xiaojie", aMapLocation.getErrorCode() + "错误");
        // Only successful fixes are stored, as text made by concatenation, so 30.5 is saved as
        // "30.5".
        if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            double latitude = aMapLocation.getLatitude();
            double longitude = aMapLocation.getLongitude();
            mSputils.putString("latitude", latitude + "");
            mSputils.putString("longitude", longitude + "");
            Log.e("xiaojie", "lat==" + latitude + "long=" + longitude);
        }
    }

    //开启新的webactivity
    public void gowebTitle(String url, String title) {
        Log.e("xiaojie", "url === " + url);

        // WebViewContentActivity receives the URL as "path" and the heading as "title", and is
        // started from mContext.
        Intent intent = new Intent();
        intent.putExtra("path", url);
        intent.putExtra("title", title);
        intent.setClass(getActivity(), WebViewContentActivity.class);
        mContext.startActivity(intent);
    }

    //开启新的webactivity
    public void goweb(String url, String title) {
        // Unlike gowebTitle, no title extra is sent and NoTitcleActivity is the target.
        Intent intent = new Intent();
        intent.putExtra("path", url);
        intent.setClass(getContext(), NoTitcleActivity.class);
        mContext.startActivity(intent);
    }
}
