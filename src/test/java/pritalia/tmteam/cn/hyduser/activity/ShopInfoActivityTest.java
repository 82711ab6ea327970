/*
 * Opens ShopInfoActivity with a sid extra against ShopServer and checks the category and goods
 * lists, the cart bar, the cart dialog, the review and shop tabs, and the header that folds on
 * scroll. openShop uses sid 101 and waits for goods rows. @After destroys each activity so its
 * dialogs and cart do not carry into the next test.
 */
package pritalia.tmteam.cn.hyduser.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pritalia.tmteam.cn.hyduser.R;
import pritalia.tmteam.cn.hyduser.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ShopInfoActivityTest {
    private ActivityController<ShopInfoActivity> controller;
    private ShopInfoActivity activity;
    private RecyclerView categories;
    private RecyclerView goods;

    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    @After
    public void close() {
        controller.destroy();
    }

    private void open(String sid) {
        controller = Robolectric.buildActivity(ShopInfoActivity.class, new Intent().putExtra("sid", sid)).setup();
        activity = controller.get();
    }

    private void openShop() {
        open("101");
        // findViewById can return null before the shop content is in place, so the null check
        // comes before the child count.
        StandIn.await(() -> activity.findViewById(R.id.goods_recycleView) != null
                && ((RecyclerView) activity.findViewById(R.id.goods_recycleView)).getChildCount() > 0);
        categories = (RecyclerView) activity.findViewById(R.id.goods_category_list);
        goods = (RecyclerView) activity.findViewById(R.id.goods_recycleView);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View goodsRow(int position) {
        ((LinearLayoutManager) goods.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        // Offset 0 put the row at the top; idle runs that layout so findViewByPosition returns the
        // row.
        idle();
        return goods.getLayoutManager().findViewByPosition(position);
    }

    private void tap(View row, int id) {
        row.findViewById(id).performClick();
        // Idle after each tap so that list and cart bar updates posted to the looper have run
        // before the assertions.
        idle();
    }

    private String bar() {
        // Count and price joined by a space, for example 3 ¥83.
        return text(activity.findViewById(R.id.shop_car_bar), R.id.car_num) + " " + text(activity.findViewById(R.id.shop_car_bar), R.id.car_price);
    }

    @Test
    public void openingAShopListsCategoriesAndGoodsAndATapScrollsToACategory() {
        openShop();
        assertEquals(3, categories.getAdapter().getItemCount());
        assertEquals("进口水果", text(categories.getChildAt(1), R.id.tvGoodsCategoryName));
        assertEquals(8, goods.getAdapter().getItemCount());
        assertEquals("红富士苹果", text(goods.getChildAt(0), R.id.tvGoodsName));
        RecyclerView.LayoutManager manager = goods.getLayoutManager();
        // Item 0 opens a category and gets a header decoration taller than 0; item 1, in the same
        // category, gets none.
        assertTrue(manager.getTopDecorationHeight(goods.getChildAt(0)) > 0);
        assertEquals(0, manager.getTopDecorationHeight(goods.getChildAt(1)));

        categories.getChildAt(1).performClick();
        idle();
        // Tapping category 1 scrolls the goods list to position 3, that category's first item, and
        // only that category stays selected.
        assertEquals(3, ((LinearLayoutManager) manager).findFirstVisibleItemPosition());
        assertTrue(manager.getTopDecorationHeight(goods.getChildAt(0)) > 0);
        assertTrue(categories.getChildAt(1).isSelected());
        assertFalse(categories.getChildAt(0).isSelected());
    }

    @Test
    public void addAndMinusMoveTheRowTheCategoryBadgeAndTheCartBar() {
        openShop();
        View apple = goodsRow(0);
        tap(apple, R.id.ivGoodsAdd);
        tap(apple, R.id.ivGoodsAdd);
        View cherry = goodsRow(3);
        tap(cherry, R.id.ivGoodsAdd);
        // From the later totals, an apple costs 12 and a cherry 59, so 2×12+59 gives ¥83 for 3
        // items.
        assertEquals("3 ¥83", bar());
        assertEquals("1", text(cherry, R.id.tvGoodsSelectNum));
        // Each category badge counts the selected items in that category: 2 apples in category 0
        // and 1 cherry in category 1.
        assertEquals("2", text(categories.getChildAt(0), R.id.tvGoodsCategoryNum));
        assertEquals("1", text(categories.getChildAt(1), R.id.tvGoodsCategoryNum));

        tap(cherry, R.id.ivGoodsMinus);
        assertEquals("0", text(cherry, R.id.tvGoodsSelectNum));
        // At zero the badge is hidden rather than showing 0, while the goods row itself does show
        // 0.
        assertEquals(View.GONE, categories.getChildAt(1).findViewById(R.id.tvGoodsCategoryNum).getVisibility());
        assertEquals("2 ¥24", bar());
    }

    @Test
    public void cartDialogChangesTotalsRemovesRowsAndClears() {
        openShop();
        tap(goodsRow(0), R.id.ivGoodsAdd);
        tap(goodsRow(0), R.id.ivGoodsAdd);
        tap(goodsRow(1), R.id.ivGoodsAdd);
        activity.findViewById(R.id.shop_car_bar).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.shopcarlist);
        // The dialog has one row per distinct goods item, and carprice shows the unit price, ¥12,
        // not 2×12.
        assertEquals(2, list.getChildCount());
        assertEquals("红富士苹果", text(list.getChildAt(0), R.id.catgoodsname));
        assertEquals("2", text(list.getChildAt(0), R.id.tvGoodsSelectNum));
        assertEquals("¥12", text(list.getChildAt(0), R.id.carprice));

        // A third apple gives 3×12+8 = 44, with the second item priced at 8.
        tap(list.getChildAt(0), R.id.ivGoodsAdd);
        assertEquals("4 ¥44", bar());
        // Minus on a row holding one item drops that row from the dialog list, leaving 3 apples at
        // ¥36.
        tap(list.getChildAt(1), R.id.ivGoodsMinus);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("3 ¥36", bar());
        // Changes made in the dialog reach the goods row and the category badge too.
        assertEquals("3", text(goodsRow(0), R.id.tvGoodsSelectNum));
        assertEquals("3", text(categories.getChildAt(0), R.id.tvGoodsCategoryNum));

        dialog.findViewById(R.id.delshopcar).performClick();
        idle();
        // Clearing empties the dialog list, resets the bar to 0 ¥0 and hides the category badge.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("0 ¥0", bar());
        assertEquals("0", text(goodsRow(0), R.id.tvGoodsSelectNum));
        assertEquals(View.GONE, categories.getChildAt(0).findViewById(R.id.tvGoodsCategoryNum).getVisibility());
    }

    @Test
    public void reviewAndShopTabsShowTheirData() {
        openShop();
        activity.findViewById(R.id.tab_evaluate).performClick();
        idle();
        ViewGroup reviews = (ViewGroup) activity.findViewById(R.id.recycleView);
        assertEquals(2, reviews.getChildCount());
        View first = reviews.getChildAt(0);
        // Name, text and time of the first of the two reviews, joined by spaces.
        assertEquals("小米粒 送货很快，东西新鲜 2019-05-12 18:30", text(first, R.id.username) + " "
                + text(first, R.id.pingtext) + " " + text(first, R.id.pingtime));
        assertEquals(5f, ((RatingBar) first.findViewById(R.id.pingjia)).getRating(), 0f);

        activity.findViewById(R.id.tab_shopinfo).performClick();
        idle();
        assertEquals("0755-86001101", text(activity.getWindow().getDecorView(), R.id.sphone));
        assertEquals("南山区科技园路1号", text(activity.getWindow().getDecorView(), R.id.slocation));
        assertEquals("配送时间：08:00-22:00", text(activity.getWindow().getDecorView(), R.id.speisong));
        activity.findViewById(R.id.gophone).performClick();
        assertEquals("拨打电话", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scrollingTheGoodsFoldsAndShowsTheShopHeader() {
        openShop();
        // Scrolling down 40 px hides the header, and scrolling back 20 px shows it again, so the
        // header returns before the list is back at the top.
        goods.scrollBy(0, 40);
        assertEquals(View.GONE, activity.findViewById(R.id.shop_header).getVisibility());
        goods.scrollBy(0, -20);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shop_header).getVisibility());
    }

    @Test
    public void anUnknownShopLeavesThePageOpenAndEmpty() {
        open("999");
        // For an unknown sid the wait ends when the latest dialog closes, since no goods rows ever
        // arrive.
        StandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        idle();
        // The activity stays open, with an empty content area and an empty cart bar.
        assertFalse(activity.isFinishing());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.shop_content)).getChildCount());
        assertEquals("0 ¥0", bar());
    }
}
