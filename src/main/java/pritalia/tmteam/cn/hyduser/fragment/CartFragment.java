/*
 * Shows the shopping cart as a web page in an XJWebView, addressed by the user id stored in the
 * "haoyouduo" preferences. The URL is set once when the view is built and again in every onStart,
 * so a changed uid is picked up when the fragment comes back to the foreground.
 */
package pritalia.tmteam.cn.hyduser.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wang.avi.AVLoadingIndicatorView;

import pritalia.tmteam.cn.hyduser.Contant.Contants;
import pritalia.tmteam.cn.hyduser.R;
import pritalia.tmteam.cn.hyduser.utils.Sputils;
import pritalia.tmteam.cn.hyduser.widget.XJWebView;

/**
 *购物车
 */

public class CartFragment extends Fragment{

    private String uid;
    private XJWebView webView;
    private Sputils mSputils;
    private AVLoadingIndicatorView loading;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_cart, container, false);
        webView= view.findViewById(R.id.cart_webView);
        loading= view.findViewById(R.id.loading);

        mSputils = new Sputils(getActivity(),"haoyouduo");
        uid = mSputils.getString("uid");
        webView.setUrl(Contants.HOST+"?c=Shopcar&a=index&id="+uid);
        Log.e("xiaojie","uid===="+Contants.HOST+"?c=Shopcar&a=index&id="+uid);
        webView.setActivity(getActivity());
        return view;
    }

    @Override
    public void onStart() {
        Log.e("xiaojie","onstart");
        // onCreateView runs before onStart, so mSputils is already set here; with uid "42" the URL
        // is HOST followed by "?c=Shopcar&a=index&id=42".
        uid = mSputils.getString("uid");
        webView.setUrl(Contants.HOST+"?c=Shopcar&a=index&id="+uid);
        Log.e("xiaojie","uid===="+Contants.HOST+"?c=Shopcar&a=index&id="+uid);
        webView.setActivity(getActivity());
        super.onStart();
    }
}
