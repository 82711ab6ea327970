/*
 * Robolectric tests that start each web screen with a chosen Intent and check what it shows or
 * does. For the web screens they check the URL their WebView last loaded, the title bar, and the
 * JavaScript settings and bridge; for WXpayActivity they check the toast, the xiaojie logs and
 * whether it finishes. start runs the full setup chain, so each activity has been created, started
 * and resumed before any assertion. web turns a WebView found by id into its Robolectric shadow so
 * the loaded URL can be read. The pay tests call StandIn.start before starting the screen, then
 * judge the outcome only from logs, toasts and isFinishing.
 */
package pritalia.tmteam.cn.hyduser.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import pritalia.tmteam.cn.hyduser.Contant.Contants;
import pritalia.tmteam.cn.hyduser.R;
import pritalia.tmteam.cn.hyduser.StandIn;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    /**
     * Passed as the path extra by the first two tests, which expect getLastLoadedUrl to give it
     * back unchanged.
     */
    private static final String PAGE = Contants.HOST + "?c=Activity&a=spring";

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static ShadowWebView web(Activity activity, int id) {
        return shadowOf((WebView) activity.findViewById(id));
    }

    @Test
    public void webViewContentLoadsThePathUnderItsTitleAndBackCloses() {
        WebViewContentActivity activity = start(WebViewContentActivity.class,
                new Intent().putExtra("path", PAGE).putExtra("title", "春季鲜果节"));
        assertEquals(PAGE, web(activity, R.id.web_content).getLastLoadedUrl());
        assertEquals("春季鲜果节", ((TextView) activity.findViewById(R.id.web_title)).getText().toString());
        activity.findViewById(R.id.web_back).performClick();
        // performClick runs the back button's listener synchronously, so a finish() it calls is
        // already visible here.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noTitcleLoadsThePathWithoutATitleBar() {
        NoTitcleActivity activity = start(NoTitcleActivity.class, new Intent().putExtra("path", PAGE));
        assertEquals(PAGE, web(activity, R.id.web_content).getLastLoadedUrl());
        // The result must be null, not a hidden view: this layout must have no web_title view at
        // all, while the web_content WebView is still found by the same id as in
        // WebViewContentActivity.
        assertNull(activity.findViewById(R.id.web_title));
    }

    @Test
    public void youDouLoadsTheIndexWithJavaScriptAndItsBridge() {
        YouDouActivity activity = start(YouDouActivity.class, new Intent());
        WebView webView = (WebView) activity.findViewById(R.id.home_webView);
        assertEquals(Contants.HOST + "?c=Index&a=index", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // getJavascriptInterface gives null when nothing was added under that name, so this checks
        // that an object was registered as haoyouduo.
        assertNotNull(shadowOf(webView).getJavascriptInterface("haoyouduo"));
    }

    /**
     * The condition given to StandIn.await holds once any xiaojie log starts with 网络访问返回值 or
     * equals json错误. It looks at all such logs, not only those of this activity.
     */
    private static WXpayActivity pay(Intent intent) {
        WXpayActivity activity = start(WXpayActivity.class, intent);
        StandIn.await(() -> ShadowLog.getLogsForTag("xiaojie").stream()
                .anyMatch(log -> log.msg.startsWith("网络访问返回值") || log.msg.equals("json错误")));
        return activity;
    }

    @Test
    public void wxpayHandsTheServersPrepayOrderToWeChatAndCloses() {
        StandIn.start();
        WXpayActivity activity = pay(new Intent().putExtra("oid", "7").putExtra("count", "2").putExtra("names", "苹果"));
        // pay's condition is about logs, not finishing, so finishing gets its own wait before the
        // toast is read.
        StandIn.await(activity::isFinishing);
        assertEquals("正常调起支付", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("xiaojie").stream().anyMatch(log -> log.msg.equals("partnerId1480012345")));
        // The prepay id differs between calls, so only its wx prefix and word characters are
        // matched.
        assertTrue(ShadowLog.getLogsForTag("xiaojie").stream().anyMatch(log -> log.msg.matches("prepayIdwx\\w+")));
    }

    @Test
    public void wxpayStaysOpenOnAnErrorStatusOrABodyThatIsNotJson() {
        StandIn.start();
        WXpayActivity missingOrder = pay(new Intent().putExtra("count", "2").putExtra("names", "苹果"));
        // The first intent has no oid and the second has a count of 0; both are expected to end in
        // json错误 without finishing.
        WXpayActivity badCount = pay(new Intent().putExtra("oid", "8").putExtra("count", "0").putExtra("names", "苹果"));
        // This wait is needed because the second pay call's condition is already met by the first
        // call's json错误 log, so that call may return before its own reply arrives. Two json错误
        // entries show that both replies were handled.
        StandIn.await(() -> ShadowLog.getLogsForTag("xiaojie").stream().filter(log -> log.msg.equals("json错误")).count() == 2);
        assertFalse(missingOrder.isFinishing());
        assertFalse(badCount.isFinishing());
        // getTextOfLatestToast gives null only if no toast was shown, so neither failure reached
        // 正常调起支付 or any other toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
