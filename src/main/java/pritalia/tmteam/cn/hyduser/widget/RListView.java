/*
 * Replaces the incoming height spec in onMeasure so the list sizes itself to its rows, and clears
 * isOnMeasure both at the end of measure and at the start of layout.
 */
package pritalia.tmteam.cn.hyduser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌在首页列表里的 ListView，按全部行的高度测量；测量期间 isOnMeasure 为 true
 */
public class RListView extends ListView {
    public boolean isOnMeasure;

    public RListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        isOnMeasure = true;
        // Shifting by 2 keeps the size inside MeasureSpec's 30 size bits; Integer.MAX_VALUE itself
        // would spill into the two mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        isOnMeasure = false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        isOnMeasure = false;
        super.onLayout(changed, l, t, r, b);
    }
}
