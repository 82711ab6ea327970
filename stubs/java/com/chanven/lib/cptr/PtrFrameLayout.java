// Stand-in for the unserved library com.chanven.lib:cptr: pull-to-refresh and load-more around one RecyclerView.
package com.chanven.lib.cptr;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

public class PtrFrameLayout extends FrameLayout {
    private PtrDefaultHandler handler;
    private OnLoadMoreListener loadMoreListener;
    private View content;
    private boolean refreshing;
    private boolean loadMoreEnable;
    private boolean loadingMore;
    private boolean pulling;
    private float downY;

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPtrHandler(PtrDefaultHandler h) {
        handler = h;
    }

    /**
     * atOnce is ignored in this stub: the handler runs synchronously and no header is shown,
     * whereas the library also scrolls its header into view.
     */
    public void autoRefresh(boolean atOnce) {
        startRefresh();
    }

    /**
     * Only clears the flag here; the library also scrolls its header back.
     */
    public void refreshComplete() {
        refreshing = false;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener l) {
        loadMoreListener = l;
    }

    public void loadMoreComplete(boolean hasMore) {
        loadingMore = false;
        if (!hasMore) {
            loadMoreEnable = false;
        }
    }

    private void startRefresh() {
        if (refreshing || handler == null) {
            return;
        }
        refreshing = true;
        handler.onRefreshBegin(this);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        content = child;
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (loadMoreEnable && !loadingMore && loadMoreListener != null
                            && !recyclerView.canScrollVertically(1)) {
                        loadingMore = true;
                        loadMoreListener.loadMore();
                    }
                }
            });
        }
    }

    // 下拉：列表已在顶部时向下拖动，松手后开始刷新
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (ev.getY() - downY > slop && (content == null || !content.canScrollVertically(-1))) {
                    pulling = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pulling) {
                    pulling = false;
                    startRefresh();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
