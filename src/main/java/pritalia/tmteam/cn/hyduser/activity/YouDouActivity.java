/*
 * Shows the mall page in a WebView. onCreate loads Contants.HOST with the c=Index&a=index query,
 * turns on JavaScript, registers a JsInterface object under the name haoyouduo, and hides both
 * scroll bars.
 */
package pritalia.tmteam.cn.hyduser.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import pritalia.tmteam.cn.hyduser.Contant.Contants;
import pritalia.tmteam.cn.hyduser.R;
import pritalia.tmteam.cn.hyduser.utils.Sputils;

/**
 * 有豆商城列表
 */

public class YouDouActivity extends Activity{
    private WebView webView;
    private Sputils mSputils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_dou);
        mSputils = new Sputils(this, "haoyouduo");
        webView = findViewById(R.id.home_webView);
        webView.loadUrl(Contants.HOST+"?c=Index&a=index");
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);//启用Js
        // Scripts in the loaded page can reach this object as window.haoyouduo. Only methods
        // annotated with JavascriptInterface are callable from script.
        webView.addJavascriptInterface(new JsInterface(this), "haoyouduo");
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        // 取消水平、垂直滚动条的显示
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
    }
    //与js交互时用到的对象
    private class JsInterface {
        private Context mContext;

        public JsInterface(Context context) {
            this.mContext = context;
        }
    }
}
