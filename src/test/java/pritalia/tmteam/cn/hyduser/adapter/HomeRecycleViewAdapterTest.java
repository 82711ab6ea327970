/*
 * Robolectric tests of the shop list that HomeRecycleViewAdapter builds for item position 3. shops
 * parses a home JSON with fastjson into HomeBean, creates and binds the holder for position 3,
 * then measures and lays out the RListView inside it so its rows exist as child views. The tests
 * read row texts, click rows with performItemClick, and check the toast or the Intent that the
 * activity's shadow recorded. They also rebind a row through the list adapter's getView to check
 * that its hjian view is reset.
 */
package pritalia.tmteam.cn.hyduser.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pritalia.tmteam.cn.hyduser.R;
import pritalia.tmteam.cn.hyduser.activity.ShopInfoActivity;
import pritalia.tmteam.cn.hyduser.bean.HomeBean;
import pritalia.tmteam.cn.hyduser.widget.RListView;

@RunWith(RobolectricTestRunner.class)
public class HomeRecycleViewAdapterTest {
    /**
     * Shop 11 has type 0, dan 30 and a cut entry; shop 12 has type 1 and no cut field. The tests
     * expect 11 to open and 12 to be refused.
     */
    private static final String HOME = "{\"code\":1,\"data\":{\"banner\":[],\"cate\":[],\"adv\":[],\"shop\":["
            + "{\"id\":\"11\",\"sname\":\"开着的店\",\"star\":\"4.5\",\"dan\":\"30\",\"sprice\":\"20\",\"dist\":\"3\",\"cut\":\"满30减5\",\"type\":\"0\",\"gods\":[]},"
            + "{\"id\":\"12\",\"sname\":\"休息的店\",\"star\":\"3\",\"dan\":\"5\",\"sprice\":\"15\",\"dist\":\"2\",\"type\":\"1\",\"gods\":[]}]}}";

    /**
     * A bare Activity serves as context, and its shadow records the Intents that clicks in the
     * list start.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private RListView shops(String home) {
        HomeRecycleViewAdapter adapter = new HomeRecycleViewAdapter(activity, JSON.parseObject(home, HomeBean.class));
        // The parent FrameLayout only serves inflation. Asking the adapter for the type of
        // position 3 makes the holder match what onBindViewHolder expects there.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(3));
        adapter.onBindViewHolder(holder, 3);
        RListView list = (RListView) holder.itemView.findViewById(R.id.shoplistitem);
        // An exact 1080 width and an unspecified height let both rows measure. Laying the list out
        // 4000 pixels tall leaves room for both, so getChildCount sees two.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void shopListShowsShopsAndOpensOnlyOpenOnes() {
        RListView list = shops(HOME);
        assertEquals(2, list.getChildCount());
        assertEquals("开着的店", ((TextView) list.getChildAt(0).findViewById(R.id.shopname)).getText().toString());
        // 月销30单 is built from shop 11's dan value of 30.
        assertEquals("月销30单", ((TextView) list.getChildAt(0).findViewById(R.id.yuexiao)).getText().toString());
        assertEquals("休息的店", ((TextView) list.getChildAt(1).findViewById(R.id.shopname)).getText().toString());

        list.performItemClick(list.getChildAt(1), 1, 0);
        assertEquals("商家已经休息了", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes the Intent it returns. Null here therefore shows that the
        // refused click started nothing, and the next call sees only the second click.
        assertNull(shadowOf(activity).getNextStartedActivity());

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("11", started.getStringExtra("sid"));
    }

    @Test
    public void reusedRowDropsTheBadgeOfItsLastShopAndNoShopListShowsNoRows() {
        RListView list = shops(HOME);
        View row = list.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.hjian).getVisibility());
        // The existing row is passed as convertView and the asserts read that same object. They
        // pass only if the adapter rebinds it in place and hides hjian for shop 12, which has no
        // cut field.
        list.getAdapter().getView(1, row, list);
        assertEquals("休息的店", ((TextView) row.findViewById(R.id.shopname)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.hjian).getVisibility());

        // Data with no shop key at all: the list must come out with zero rows rather than throw.
        assertEquals(0, shops("{\"code\":1,\"data\":{\"banner\":[],\"cate\":[],\"adv\":[]}}").getChildCount());
    }
}
