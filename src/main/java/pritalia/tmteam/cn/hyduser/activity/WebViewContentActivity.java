/*
 * Web page screen with a header: the title extra fills web_title, the back view only finishes the
 * activity, and the path extra is loaded into XJWebView after the activity is passed to it.
 */
package pritalia.tmteam.cn.hyduser.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import pritalia.tmteam.cn.hyduser.R;
import pritalia.tmteam.cn.hyduser.widget.XJWebView;

/**
 * 带标题栏的网页：path 是地址，title 是标题
 */
public class WebViewContentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_content);
        TextView title = findViewById(R.id.web_title);
        // A missing title extra yields null, which TextView shows as empty text.
        title.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        XJWebView webView = findViewById(R.id.web_content);
        webView.setActivity(this);
        webView.setUrl(getIntent().getStringExtra("path"));
    }
}
