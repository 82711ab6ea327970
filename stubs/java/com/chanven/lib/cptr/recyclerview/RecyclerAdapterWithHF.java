// Stand-in for the unserved library com.chanven.lib:cptr: an adapter wrapper that hands everything to the inner adapter.
package com.chanven.lib.cptr.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Forwards each call unchanged; the library class also adds header and footer rows, this stub
 * none.
 */
public class RecyclerAdapterWithHF extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter inner;

    @SuppressWarnings("rawtypes")
    public RecyclerAdapterWithHF(RecyclerView.Adapter adapter) {
        inner = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        inner.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return inner.getItemViewType(position);
    }
}
