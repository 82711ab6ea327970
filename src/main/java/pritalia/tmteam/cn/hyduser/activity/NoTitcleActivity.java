/*
 * Shows the page at the path extra in an XJWebView after passing it this activity; unlike
 * WebViewContentActivity, it sets no title and no back button.
 */
package pritalia.tmteam.cn.hyduser.activity;

import android.app.Activity;
import android.os.Bundle;

import pritalia.tmteam.cn.hyduser.R;
import pritalia.tmteam.cn.hyduser.widget.XJWebView;

/**
 * 没有标题栏的网页：path 是地址
 */
public class NoTitcleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_titcle);
        XJWebView webView = findViewById(R.id.web_content);
        webView.setActivity(this);
        webView.setUrl(getIntent().getStringExtra("path"));
    }
}
