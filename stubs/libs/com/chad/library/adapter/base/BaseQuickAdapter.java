/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (not served by any registry),
 * written from the app's calls. The rows are the data list followed by one load-more footer; while
 * the data is empty and an empty view is set, that view is the only row. There are no header views.
 * Load-more: the footer is there when a load-more listener and a LoadMoreView are set and there is
 * data; binding it while idle asks the listener for the next page (posted to the RecyclerView).
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    // View types of the adapter's own rows, far from the item types the app registers.
    private static final int TYPE_LOAD_MORE = 0x7ffffff0;
    private static final int TYPE_EMPTY = 0x7ffffff1;

    protected Context mContext;
    protected List<T> mData;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView loadMoreRecyclerView;
    private LoadMoreView loadMoreView;
    private boolean loadEndGone;
    private View emptyView;

    BaseQuickAdapter(List<T> data) {
        // The list is kept, not copied: the app edits the list it passed in and mData directly.
        mData = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    abstract int getDataItemType(T item);

    abstract int getLayoutId(int viewType);

    public List<T> getData() {
        return mData;
    }

    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public int getHeaderLayoutCount() {
        return 0;
    }

    // Data changes rebind every row rather than naming the inserted range: the app also edits
    // getData() without notifying, and a range would then disagree with what the list shows.
    public void addData(@NonNull Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void addData(int position, @NonNull T data) {
        mData.add(position, data);
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        // No header views are ever added, so the empty view is alone either way.
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        boolean had = hasLoadMoreRow();
        this.loadMoreView = loadMoreView;
        notifyLoadMoreRow(had);
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        boolean had = hasLoadMoreRow();
        loadMoreListener = listener;
        loadMoreRecyclerView = recyclerView;
        notifyLoadMoreRow(had);
    }

    /** The page arrived; the footer goes idle and asks again when it is next bound. */
    public void loadMoreComplete() {
        setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT, false);
    }

    public void loadMoreFail() {
        setLoadMoreStatus(LoadMoreView.STATUS_FAIL, false);
    }

    /** No more pages: gone removes the footer, otherwise it shows its end view. */
    public void loadMoreEnd(boolean gone) {
        setLoadMoreStatus(LoadMoreView.STATUS_END, gone);
    }

    @Override
    public int getItemCount() {
        if (isEmptyShown()) {
            return 1;
        }
        return getHeaderLayoutCount() + mData.size() + (hasLoadMoreRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyShown()) {
            return TYPE_EMPTY;
        }
        int index = position - getHeaderLayoutCount();
        return index == mData.size() ? TYPE_LOAD_MORE : getDataItemType(mData.get(index));
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view;
        if (viewType == TYPE_EMPTY) {
            // A frame filling the list; the empty view is put in when bound.
            view = new FrameLayout(mContext);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (viewType == TYPE_LOAD_MORE) {
            view = inflater.inflate(loadMoreView.getLayoutId(), parent, false);
            view.setOnClickListener(v -> {
                if (loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
                    setLoadMoreStatus(LoadMoreView.STATUS_LOADING, false);
                    loadMoreListener.onLoadMoreRequested();
                }
            });
        } else {
            view = inflater.inflate(getLayoutId(viewType), parent, false);
        }
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        if (viewType != TYPE_EMPTY && viewType != TYPE_LOAD_MORE) {
            view.setOnClickListener(v -> {
                int position = holder.getLayoutPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(this, v, position - getHeaderLayoutCount());
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_EMPTY:
                FrameLayout frame = (FrameLayout) holder.itemView;
                if (frame.getChildCount() == 0 || frame.getChildAt(0) != emptyView) {
                    frame.removeAllViews();
                    if (emptyView.getParent() != null) {
                        ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                    }
                    frame.addView(emptyView);
                }
                break;
            case TYPE_LOAD_MORE:
                if (loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_DEFAULT) {
                    loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
                    // Posted: the listener may change the data, which RecyclerView refuses
                    // while it lays out.
                    loadMoreRecyclerView.post(() -> {
                        if (loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_LOADING) {
                            loadMoreListener.onLoadMoreRequested();
                        }
                    });
                }
                loadMoreView.convert(holder);
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            // The footer and the empty view take a whole line of a grid.
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return type == TYPE_LOAD_MORE || type == TYPE_EMPTY ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    void dispatchChildClick(BaseViewHolder holder, View view) {
        int position = holder.getLayoutPosition();
        if (onItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
            onItemChildClickListener.onItemChildClick(this, view, position - getHeaderLayoutCount());
        }
    }

    private boolean isEmptyShown() {
        return emptyView != null && mData.isEmpty();
    }

    private boolean hasLoadMoreRow() {
        return loadMoreListener != null && loadMoreView != null && !mData.isEmpty()
                && !(loadEndGone && loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_END);
    }

    private void setLoadMoreStatus(int status, boolean gone) {
        if (loadMoreView == null) {
            // Without a footer view (a screen paging by other means) there is nothing to show.
            return;
        }
        boolean had = hasLoadMoreRow();
        loadMoreView.setLoadMoreStatus(status);
        loadEndGone = gone;
        notifyLoadMoreRow(had);
    }

    /** Tells the list about the footer, given whether it was there before the change. */
    private void notifyLoadMoreRow(boolean had) {
        if (had && hasLoadMoreRow()) {
            notifyItemChanged(getHeaderLayoutCount() + mData.size());
        } else if (had || hasLoadMoreRow()) {
            notifyDataSetChanged();
        }
    }

    @SuppressWarnings("rawtypes")
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    @SuppressWarnings("rawtypes")
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
