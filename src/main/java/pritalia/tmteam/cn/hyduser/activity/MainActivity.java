/*
 * Maps six bottom RadioGroup tabs to six fragments by array position and shows the matching
 * fragment whenever the checked tab changes. switchTo hides the current fragment and shows or adds
 * the new one, so each page is created once and keeps its views while hidden. ShopInfoActivity
 * reuses the same helper for its own tabs.
 */
package pritalia.tmteam.cn.hyduser.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import pritalia.tmteam.cn.hyduser.R;
import pritalia.tmteam.cn.hyduser.fragment.CartFragment;
import pritalia.tmteam.cn.hyduser.fragment.CategoryFragment;
import pritalia.tmteam.cn.hyduser.fragment.HomeActivityFragment;
import pritalia.tmteam.cn.hyduser.fragment.HomeFragment;
import pritalia.tmteam.cn.hyduser.fragment.HotFragment;
import pritalia.tmteam.cn.hyduser.fragment.MineFragment;

/**
 * 主界面：底部标签切换 首页 有豆 分类 附近 购物车 我的
 */
public class MainActivity extends FragmentActivity {
    /**
     * Index i of this array belongs to tabs[i], so both arrays must keep the same order and
     * length.
     */
    private Fragment[] fragments;
    /**
     * Null until the first tab is shown, then replaced by whatever switchTo returns.
     */
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fragments = new Fragment[]{new HomeActivityFragment(), new HomeFragment(), new CategoryFragment(),
                new HotFragment(), new CartFragment(), new MineFragment()};
        final int[] tabs = {R.id.tab_home, R.id.tab_youdou, R.id.tab_category, R.id.tab_hot, R.id.tab_cart, R.id.tab_mine};
        RadioGroup group = findViewById(R.id.main_tabs);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < tabs.length; i++) {
                    if (tabs[i] == checkedId) {
                        show(fragments[i]);
                    }
                }
            }
        });
        // Relies on the listener above to show the first page by the same path as a tap.
        group.check(R.id.tab_home);
    }

    private void show(Fragment fragment) {
        current = switchTo(this, R.id.main_content, current, fragment);
    }

    // 已添加的隐藏，未添加的加入容器；商家页也用它。数据回来时可能已保存状态，所以允许丢失状态
    static Fragment switchTo(FragmentActivity activity, int container, Fragment current, Fragment fragment) {
        if (fragment == current) {
            return current;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        // A fragment already added is only shown; adding it again would throw.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(container, fragment);
        }
        transaction.commitAllowingStateLoss();
        // The returned fragment becomes current at once, even though the commit itself runs later.
        return fragment;
    }
}
