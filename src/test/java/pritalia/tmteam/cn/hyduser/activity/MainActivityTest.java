/*
 * Runs MainActivity under Robolectric against ShopServer, which is started once for the class.
 * Tests write latitude, longitude and uid into the haoyouduo preferences before startMain, then
 * wait with StandIn.await before reading rows, web tab URLs and started intents. Tests that stop
 * the server start it again in finally, so a failed assertion does not leave it down for later
 * tests.
 */
package pritalia.tmteam.cn.hyduser.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import pritalia.tmteam.cn.hyduser.Contant.Contants;
import pritalia.tmteam.cn.hyduser.R;
import pritalia.tmteam.cn.hyduser.StandIn;
import pritalia.tmteam.cn.hyduser.fragment.HomeActivityFragment;
import pritalia.tmteam.cn.hyduser.fragment.HomeFragment;
import pritalia.tmteam.cn.hyduser.fragment.MineFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RecyclerView homelayout;

    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    private SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; values written here before startMain show up in the request and
        // page URLs the tests check.
        return RuntimeEnvironment.getApplication().getSharedPreferences("haoyouduo", 0);
    }

    private void startMain() {
        // setup runs create, start and resume and makes the activity visible, so fragments are
        // attached when it returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        homelayout = (RecyclerView) activity.findViewById(R.id.homelayout);
    }

    private void startHome() {
        startMain();
        // The adapter is set only once the home data has arrived, as the failure test shows by
        // finding it still null.
        StandIn.await(() -> homelayout.getAdapter() != null);
    }

    private static boolean failed() {
        // A request failure is detected by any log message under the app's tag that starts with
        // 联网失败.
        return ShadowLog.getLogsForTag("xiaojie").stream().anyMatch(log -> log.msg.startsWith("联网失败"));
    }

    private ViewGroup section(int position) {
        // RecyclerView creates views only near the viewport, so the target is scrolled to first,
        // and the wait lets layout run on the looper.
        homelayout.scrollToPosition(position);
        StandIn.await(() -> homelayout.getLayoutManager().findViewByPosition(position) != null);
        return (ViewGroup) homelayout.getLayoutManager().findViewByPosition(position);
    }

    private ListView shops() {
        // Home sections by position: 0 is the banner, 1 the category grid, 2 the ads and 3 the
        // shop list.
        return (ListView) section(3).findViewById(R.id.shoplistitem);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private <T> T fragment(Class<T> type) {
        // get throws NoSuchElementException when no fragment of that type is attached, which fails
        // the test at this point.
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    private Intent next() {
        // Each call removes the intent it returns, so every expected launch is read once, and null
        // means nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertOpened(Class<?> screen, String path, String title) {
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(path, intent.getStringExtra("path"));
        assertEquals(title, intent.getStringExtra("title"));
    }

    private static void click(AdapterView<?> list, int position) {
        // Uses getChildAt(position), which matches the adapter position only while the list shows
        // its first row at the top.
        list.performItemClick(list.getChildAt(position), position, 0);
    }

    @Test
    public void homeListShowsBannerCategoriesAdsAndShops() {
        prefs().edit().putString("latitude", "31.2").putString("longitude", "121.5").commit();
        startHome();
        // The saved coordinates reach the home request as the lat and lng query parameters.
        assertTrue(ShadowLog.getLogsForTag("xiaojie").stream()
                .anyMatch(log -> log.msg.equals(Contants.HOME + "&lat=31.2&lng=121.5")));

        ViewGroup banner = (ViewGroup) section(0).findViewById(R.id.banner);
        assertEquals(2, ((android.support.v4.view.ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        AdapterView<?> cates = (AdapterView<?>) section(1).findViewById(R.id.gv_channel);
        assertEquals("水果", text(cates.getChildAt(0), R.id.tv_channel));
        assertEquals(4, cates.getCount());
        assertEquals(1, ((ListView) section(2).findViewById(R.id.list_adv)).getCount());

        ListView shops = shops();
        assertEquals(3, shops.getCount());
        View open = shops.getChildAt(0);
        assertEquals("鲜果时光", text(open, R.id.shopname));
        assertEquals("月销1203单", text(open, R.id.yuexiao));
        assertEquals("起价20元 | 配送2元", text(open, R.id.qibutext));
        assertEquals("满30减5", text(open, R.id.manjian));
        // Tags follow each shop's data: hjian shows on row 0, and hzhe is hidden on row 1.
        assertEquals(View.VISIBLE, open.findViewById(R.id.hjian).getVisibility());
        assertEquals(View.GONE, shops.getChildAt(1).findViewById(R.id.hzhe).getVisibility());
    }

    @Test
    public void refreshTurnsLoadMoreOnAndEachLoadAppendsTheNextPage() {
        startHome();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // With the server stopped, the load-more triggered by scrolling to the end fails; the wait
        // ends once that failure is logged.
        StandIn.stop();
        try {
            homelayout.scrollBy(0, 100000);
            StandIn.await(MainActivityTest::failed);
        } finally {
            StandIn.start();
        }
        // Scrolling away and back to the end asks again, and now gets an answer: the next page
        // adds two shops after the first three, taking the count from 3 to 5.
        homelayout.scrollBy(0, -100);
        homelayout.scrollBy(0, 100000);
        StandIn.await(() -> shops().getCount() == 5);
        assertEquals("鲜果时光", text(shops().getChildAt(0), R.id.shopname));
        assertEquals("零食小铺", text(shops().getChildAt(3), R.id.shopname));

        // Another load appends one more shop, taking the count from 5 to 6.
        homelayout.scrollBy(0, 100000);
        StandIn.await(() -> shops().getCount() == 6);
        assertEquals("晨光早餐", text(shops().getChildAt(5), R.id.shopname));
    }

    @Test
    public void tapsOpenTheirScreensAndClosedShopsStayShut() {
        startHome();
        ViewGroup pager = (ViewGroup) ((ViewGroup) section(0).findViewById(R.id.banner)).getChildAt(0);
        pager.getChildAt(0).performClick();
        // A banner page opens the titled web screen, with its link as the path extra and its name
        // as the title extra.
        assertOpened(WebViewContentActivity.class, "http://www.shop-portal.example/weixin.php?c=Activity&a=spring", "春季鲜果节");

        AdapterView<?> cates = (AdapterView<?>) section(1).findViewById(R.id.gv_channel);
        click(cates, 0);
        assertOpened(WebViewContentActivity.class, "http://www.shop-portal.example/weixin.php?c=Category&a=fruit", "水果");
        click(cates, 1);
        assertOpened(NoTitcleActivity.class, "http://www.shop-portal.example/weixin.php?c=Category&a=veg", null);

        section(2).findViewById(R.id.imgtop).performClick();
        assertOpened(NoTitcleActivity.class, "http://www.shop-portal.example/weixin.php?c=Activity&a=top", null);

        ListView shops = shops();
        // Shop row 1 is closed: the row tap and its goods-grid tap each show the same toast, two
        // toasts in all, and neither starts a screen.
        click(shops, 1);
        click((AdapterView<?>) shops.getChildAt(1).findViewById(R.id.goodsgrid), 0);
        assertEquals("商家已经休息了", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(next());
        click(shops, 0);
        // An open shop passes its id as the sid extra: 101 for row 0, and a goods tap in row 2
        // passes 103.
        assertEquals("101", next().getStringExtra("sid"));
        click((AdapterView<?>) shops.getChildAt(2).findViewById(R.id.goodsgrid), 0);
        assertEquals("103", next().getStringExtra("sid"));

        activity.findViewById(R.id.search_btn).performClick();
        assertEquals("搜索", next().getStringExtra("title"));
        activity.findViewById(R.id.messagebtn).performClick();
        assertOpened(WebViewContentActivity.class, "http://www.shop-portal.example/weixin.php?c=Noticle&a=index", "公告");
    }

    @Test
    public void locationFixIsSavedAndFailedFixKeepsTheOldOne() {
        // Old coordinates that the successful fix below replaces.
        prefs().edit().putString("latitude", "1.0").putString("longitude", "2.0").commit();
        startMain();
        HomeActivityFragment home = fragment(HomeActivityFragment.class);
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(31.25);
        fix.setLongitude(121.5);
        home.onLocationChanged(fix);
        AMapLocation failed = new AMapLocation("gps");
        // This fix carries an error code, so its latitude of 9 must not overwrite the saved 31.25.
        failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        failed.setLatitude(9);
        home.onLocationChanged(failed);
        assertEquals("31.25", prefs().getString("latitude", null));
        assertEquals("121.5", prefs().getString("longitude", null));

        activity.findViewById(R.id.tab_youdou).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No uid is saved in this test, so the index URL carries uid=0.
        assertEquals(Contants.HOST + "?c=Index&a=index&lat=31.25&lng=121.5&uid=0",
                shadowOf((android.webkit.WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());

        HomeFragment web = fragment(HomeFragment.class);
        // Both fragments own a location client; the wait needs both started, and destroying the
        // activity must stop both.
        StandIn.await(() -> home.mLocationClient.isStarted() && web.mLocationClient.isStarted());
        controller.pause().stop().destroy();
        assertFalse(home.mLocationClient.isStarted() || web.mLocationClient.isStarted());
    }

    private String page(int tab, int webView) {
        activity.findViewById(tab).performClick();
        // Idle runs the fragment switch, so the tab's WebView exists and has loaded before its
        // last URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((android.webkit.WebView) activity.findViewById(webView)).getLastLoadedUrl();
    }

    @Test
    public void webTabsLoadTheirPagesAgainOnEachStart() {
        prefs().edit().putString("uid", "7").putString("latitude", "30.1").putString("longitude", "120.2").commit();
        startMain();
        String h = Contants.HOST;
        assertEquals(h + "?c=Index&a=index&lat=30.1&lng=120.2&uid=7", page(R.id.tab_youdou, R.id.webview));
        assertEquals(h + "?c=Category&a=index", page(R.id.tab_category, R.id.cate_webView));
        assertEquals(h + "?c=Shop&a=index&lat=30.1&lng=120.2", page(R.id.tab_hot, R.id.fujinshop_webView));
        assertEquals(h + "?c=Shopcar&a=index&id=7", page(R.id.tab_cart, R.id.cart_webView));
        assertEquals(h + "?c=Mine&a=index&uid=7", page(R.id.tab_mine, R.id.mine_webView));
        MineFragment mine = fragment(MineFragment.class);
        assertTrue(mine.isLogin());

        prefs().edit().remove("uid").commit();
        // The restart cycle makes each web tab load again with the current preferences. Without a
        // uid, the mine URL ends in uid=, the cart URL ends in id=, and isLogin turns false.
        controller.pause().stop().restart().start().resume();
        assertEquals(h + "?c=Mine&a=index&uid=", page(R.id.tab_mine, R.id.mine_webView));
        assertEquals(h + "?c=Shopcar&a=index&id=", page(R.id.tab_cart, R.id.cart_webView));
        assertFalse(mine.isLogin());
    }

    @Test
    public void homeListStaysEmptyWithoutTheServerAndLoadsOnPullOnceItIsBack() {
        StandIn.stop();
        try {
            startMain();
            StandIn.await(MainActivityTest::failed);
            // A failed first request leaves the home list without an adapter.
            assertNull(homelayout.getAdapter());
        } finally {
            StandIn.start();
        }
        View list = activity.findViewById(R.id.resfuList);
        long t = SystemClock.uptimeMillis();
        // A 500 px downward drag on resfuList, from y 100 to 600, is a pull to refresh, which
        // requests the home data again.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 600, 0));
        StandIn.await(() -> homelayout.getAdapter() != null);
        assertEquals(3, shops().getCount());
    }
}
