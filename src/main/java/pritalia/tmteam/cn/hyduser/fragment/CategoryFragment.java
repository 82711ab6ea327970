/*
 * Shows the goods category page in an XJWebView, loaded from HOST with the Category index query.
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
import pritalia.tmteam.cn.hyduser.widget.XJWebView;

/**
 *分类
 */

public class CategoryFragment extends Fragment{
    private XJWebView webView;
    private AVLoadingIndicatorView loading;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_category, container, false);
        loading= view.findViewById(R.id.loading);
        webView= view.findViewById(R.id.cate_webView);
        // Unlike the cart page, this URL carries no user id and is set only once, when the view is
        // built; the activity is handed to the web view first.
        webView.setActivity(getActivity());
        webView.setUrl(Contants.HOST+"?c=Category&a=index");
        return view;
    }
}
