/*
 * Shows the user's own page in an XJWebView, with the stored uid in the URL. The URL is set in
 * onCreateView and again in onStart from the current uid, so a login or logout since the last
 * start changes the page. isLogin asks the same preferences whether a uid entry exists.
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
 * 我的界面
 */

public class MineFragment extends Fragment {
    private XJWebView webView;
    private Sputils mSputils;
    private String uid;
    private View view;
    private AVLoadingIndicatorView loading;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine, container, false);

        webView = view.findViewById(R.id.mine_webView);
        mSputils = new Sputils(getActivity(), "haoyouduo");
        // The uid field keeps only this first read; onStart uses a local copy instead.
        this.uid = mSputils.getString("uid");
        webView.setUrl(Contants.HOST + "?c=Mine&a=index&uid=" + uid);
        webView.setActivity(getActivity());

        return view;
    }

    @Override
    public void onStart() {
        Log.e("xiaojie", "mine===onstart");
        // This reuses the mSputils created in onCreateView, which always runs before onStart.
        String uid = mSputils.getString("uid");
        // Unlike HomeFragment, an empty uid is sent as is, giving "&uid=" with no value.
        webView.setUrl(Contants.HOST + "?c=Mine&a=index&uid=" + uid);
        webView.setActivity(getActivity());

        super.onStart();
    }

    public boolean isLogin(){
        // Only the presence of a uid entry is asked about; its value is not checked here.
        return mSputils.contains("uid");
    }

}
