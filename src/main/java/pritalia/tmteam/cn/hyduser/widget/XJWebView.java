/*
 * Sets up every instance in the constructor with JavaScript and DOM storage on and a default
 * WebViewClient, so tapped links load in this view instead of leaving for a browser; setUrl just
 * forwards to loadUrl.
 */
package pritalia.tmteam.cn.hyduser.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 显示应用网页的 WebView：开启 JS，链接在本控件内打开
 */
public class XJWebView extends WebView {
    private Activity mActivity;

    public XJWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setUrl(String url) {
        loadUrl(url);
    }
}
