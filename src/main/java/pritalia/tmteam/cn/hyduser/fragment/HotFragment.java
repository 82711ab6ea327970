/*
 * Shows the nearby-shops page in an XJWebView, with the stored latitude and longitude as query
 * parameters. onCreateView and onStart both read the preferences and set the URL, so coordinates
 * saved by the home fragments reach this page when it next starts.
 */
package pritalia.tmteam.cn.hyduser.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wang.avi.AVLoadingIndicatorView;

import pritalia.tmteam.cn.hyduser.Contant.Contants;
import pritalia.tmteam.cn.hyduser.R;
import pritalia.tmteam.cn.hyduser.utils.Sputils;
import pritalia.tmteam.cn.hyduser.widget.XJWebView;

/**
 *附近界面
 */


public class HotFragment extends Fragment {

    private XJWebView webView;
    private Sputils mSputils;
    private AVLoadingIndicatorView loading;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_hot,container,false);

        mSputils=new Sputils(getActivity(), "haoyouduo");
        String latitude = mSputils.getString("latitude");
        String longitude = mSputils.getString("longitude");

        webView   = view.findViewById(R.id.fujinshop_webView);
        // Here the URL is set before the activity, the reverse of HomeFragment.
        webView.setUrl(Contants.HOST+"?c=Shop&a=index&lat="+latitude+"&lng="+longitude);
        webView.setActivity(getActivity());
        return view;
    }

    @Override
    public void onStart() {
        // The preferences are read afresh on each start, so the URL follows the latest stored
        // coordinates.
        mSputils=new Sputils(getActivity(), "haoyouduo");
        String latitude = mSputils.getString("latitude");
        String longitude = mSputils.getString("longitude");
        webView.setUrl(Contants.HOST+"?c=Shop&a=index&lat="+latitude+"&lng="+longitude);
        webView.setActivity(getActivity());
        super.onStart();
    }


}
