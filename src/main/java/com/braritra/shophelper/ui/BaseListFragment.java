/*
 * Base fragment for a paged list with pull-down refresh and load-more. initializeViews wraps the
 * subclass adapter, links the refresh gesture to refreshPage and the load-more footer to nextPage,
 * then calls loadData. Both paging methods set refreshType and take lastId from the first or last
 * item before calling loadData again. Request results come back through onStartRequest,
 * onFinishRequest and onResponseError, which stop the spinners, fill or prepend the list, and
 * switch MultiStateView between content, loading, error and empty.
 */
package com.braritra.shophelper.ui;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.LoadMoreWrapperAdapter;
import com.braritra.shophelper.adapter.base.BaseAdapter;
import com.braritra.shophelper.model.bean.ListId;
import com.braritra.shophelper.ui.widget.MultiStateView;
import com.braritra.shophelper.ui.widget.refresh.OnRefreshListener;
import com.braritra.shophelper.ui.widget.refresh.RefreshLayout;
import com.braritra.shophelper.utils.Common;

import java.util.List;

/**
 * 类描述：有 下拉刷新 上拉加载更多的列表
 * 状态值：0 内容，1 加载中，2 异常，3 空
 * refreshType：1 加载下一页，2 下拉刷新
 */
public abstract class BaseListFragment<T extends ListId> extends BaseFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.multi_state_view)
    protected MultiStateView mMultiStateView;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    protected LoadMoreWrapperAdapter<T> mAdapter;

    protected String lastId;
    protected int refreshType = Common.RefreshType.PAGE_DOWN;
    /**
     * Points at the inner adapter's item list and supplies the ids used as paging cursors.
     */
    protected List<T> innerItems;

    @Override
    protected void initializeViews(Bundle savedInstanceState) {
        // Runs before the default state is applied below, so it reads the state MultiStateView
        // starts in; each finish and error callback evaluates it again.
        mRefreshLayout.setEnabled(getEnableRefresh());
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshPage();
            }
        });
        // The wrapper adds the load-more footer around the subclass adapter and calls nextPage
        // when the footer asks for more.
        mAdapter = new LoadMoreWrapperAdapter<>(getAdapter());
        // The item arrives untyped and is cast to T before it goes to the four-argument
        // onItemClick.
        mAdapter.setViewEventListener((actionId, item, position, view) -> onItemClick(actionId, (T) item, position, view));
        mAdapter.setOnLoadMoreListener(() -> nextPage());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mMultiStateView.setState(getDefaultState());
        // innerItems keeps a reference to the list object the inner adapter holds at this moment;
        // it stays null if there is no inner adapter, and then the cursor steps in the paging
        // methods are skipped.
        if (mAdapter.mInnerAdapter != null) {
            innerItems = mAdapter.mInnerAdapter.mItems;
        }
        // The first load runs with refreshType PAGE_DOWN and whatever lastId holds, null on a
        // fresh fragment.
        loadData();
    }

    /**
     * 实现Adapter获取方法
     */
    protected abstract BaseAdapter<T> getAdapter();

    /**
     * 是否可以开启下来刷新
     *
     * @return true 可以开启 false 否则
     */
    protected boolean getEnableRefresh() {
        // Refresh is allowed only when content or the empty view is showing. For example, state 1
        // (loading) or 2 (error) returns false.
        return mMultiStateView.getState() == 0 ||
                mMultiStateView.getState() == 3;
    }

    /**
     * 默认显示状态
     *
     * @return 状态值 参见 @MultiStateView
     */
    protected int getDefaultState() {
        // Loading, so the first request shows the full-screen loading view.
        return 1;
    }


    /**
     * 刷新时回调
     */
    protected void refreshPage() {
        // PAGE_UP marks a pull-down refresh; loadData is expected to read refreshType and lastId.
        refreshType = Common.RefreshType.PAGE_UP;
        if (null != innerItems && !innerItems.isEmpty()) {
            // The first item's id becomes the cursor. With items [a, b, c], lastId becomes a; on
            // an empty list the previous lastId is kept.
            lastId = innerItems.get(0).getId();
        }
        loadData();
    }


    /**
     * 加载时回调
     */
    protected void nextPage() {
        refreshType = Common.RefreshType.PAGE_DOWN;
        if (null != innerItems && !innerItems.isEmpty()) {
            // The last item's id becomes the cursor. With items [a, b, c], lastId becomes c.
            lastId = innerItems.get(innerItems.size() - 1).getId();
        }
        loadData();
    }

    protected void onItemClick(int actionId, T item) {

    }

    /**
     * Subclasses may override either overload; by default the position and view are dropped.
     */
    protected void onItemClick(int actionId, T item, int position, View view) {
        onItemClick(actionId, item);
    }

    /**
     * 获取列表为空时图标
     *
     * @return 图标ResId
     */
    @DrawableRes
    protected int getEmptyIcon() {
        return R.mipmap.common_ic_empty;
    }

    /**
     * 获取列表为空时标题
     *
     * @return 提示文本
     */
    protected String getEmptyTitle() {
        return getString(R.string.label_empty_data);
    }

    /**
     * 是否显示加载失败异常
     *
     * @return true 显示异常 false 否则
     */
    protected boolean isDisplayError() {
        // A failure is shown full-screen only when content isn't on screen, so a failed refresh
        // over an existing list leaves the list visible.
        return mMultiStateView.getState() != 0;
    }

    /**
     * 获取加载失败时图标
     *
     * @return 图标ResId
     */
    @DrawableRes
    protected int getErrorIcon() {
        return R.mipmap.common_ic_exception;
    }

    /**
     * 获取加载失败时标题
     *
     * @return 提示文本
     */
    protected String getErrorTitle() {
        return getString(R.string.label_service_is_unAvailable);
    }

    /**
     * 获取加载失败时按钮文本
     *
     * @return 按钮文本
     */
    protected String getErrorButton() {
        return getString(R.string.label_click_button_to_retry);
    }


    /**
     * 加载失败时点击重试
     */
    protected void onRetryClick() {
        // Loading is shown first, then refreshPage sets PAGE_UP and the first-item cursor.
        mMultiStateView.setState(1);
        refreshPage();
    }


    public void onStartRequest(String lastTime) {
        // Only a first-page request (null cursor) changes the UI. Without content it shows the
        // loading view; with content it shows the pull-down spinner instead.
        if (lastTime == null) {
            if (mMultiStateView.getState() != 0) {
                mMultiStateView.setState(1);
            } else {
                mRefreshLayout.setRefreshing(true);
            }
        }
    }

    /**
     * 收尾请求
     *
     * @param mList    请求结果
     * @param lastTime 最后记录游标
     */
    public void onFinishRequest(List<T> mList, String lastTime, boolean havNext) {
        if (mRefreshLayout.isRefreshing()) {    //refresh false 刷新结束
            RefreshLayout refreshLayout = mRefreshLayout;
            // The spinner is hidden one second later, posted on the layout captured in a local
            // variable.
            refreshLayout.postDelayed(() -> refreshLayout.setRefreshing(false), 1000);
        }

        if (mAdapter.isLoading()) {     //load more false 刷新结束
            mAdapter.finishLoadMore();
        }

        // A non-empty result with a null cursor replaces the list and shows content, while one
        // with a cursor appends. An empty result with a null cursor shows the empty view, whose
        // button retries with the error button text. An empty result with a cursor leaves the view
        // unchanged.
        if (mList != null && !mList.isEmpty()) {
            if (lastTime == null) {
                mAdapter.setItems(mList);
                mMultiStateView.setState(0);
            } else {
                mAdapter.addItems(mList);
            }
        } else if (lastTime == null) {
            mMultiStateView.setState(3)
                    .setIcon(getEmptyIcon())
                    .setTitle(getEmptyTitle())
                    .setButton(getErrorButton(), view -> onRetryClick());
        }

        // Refresh is checked again after the state change. havNext decides whether the footer
        // keeps asking for more pages.
        mRefreshLayout.setEnabled(getEnableRefresh());
        mAdapter.setEnableLoadMore(havNext);
    }

    /**
     * 收尾请求
     *
     * @param mList    请求结果
     * @param lastTime 最后记录游标
     */
    public void onFinishRequest(List<T> mList, String lastTime, boolean havNext, int refreshType) {
        // Same sequence as the three-argument overload; only the way a cursor page is inserted
        // differs.
        if (mRefreshLayout.isRefreshing()) {    //refresh false 刷新结束
            RefreshLayout refreshLayout = mRefreshLayout;
            refreshLayout.postDelayed(() -> refreshLayout.setRefreshing(false), 1000);
        }

        if (mAdapter.isLoading()) {     //load more false 刷新结束
            mAdapter.finishLoadMore();
        }

        if (mList != null && !mList.isEmpty()) {
            if (lastTime == null) {
                mAdapter.setItems(mList);
                mMultiStateView.setState(0);
            } else {
                // This parameter shadows the field. PAGE_UP puts the newer items before the current
                // first item, which matches the cursor set in refreshPage; any other value
                // appends.
                if (refreshType != Common.RefreshType.PAGE_UP) {
                    mAdapter.addItems(mList);
                } else {
                    mAdapter.addItemsBefore(mList);
                }
            }
        } else if (lastTime == null) {
            mMultiStateView.setState(3)
                    .setIcon(getEmptyIcon())
                    .setTitle(getEmptyTitle())
                    .setButton(getErrorButton(), view -> onRetryClick());
        }

        mRefreshLayout.setEnabled(getEnableRefresh());
        mAdapter.setEnableLoadMore(havNext);
    }

    /**
     * 响应时异常
     */
    public void onResponseError() {
        // Both progress indicators are stopped the same way as on success, so a failed request
        // never leaves a spinner running.
        if (mRefreshLayout.isRefreshing()) {    //refresh false 刷新结束
            RefreshLayout refreshLayout = mRefreshLayout;
            refreshLayout.postDelayed(() -> refreshLayout.setRefreshing(false), 1000);
        }

        if (mAdapter.isLoading()) {     //load more false 刷新结束
            mAdapter.finishLoadMore();
        }

        //是否显示异常状态视图
        if (isDisplayError()) {
            // The error view's button calls onRetryClick, which shows loading and refreshes.
            mMultiStateView.setState(2)
                    .setIcon(getErrorIcon())
                    .setTitle(getErrorTitle())
                    .setButton(getErrorButton(), view -> onRetryClick());
        }

        // After the error view (state 2) this returns false, so pull-down is off and the retry
        // button is the only way back.
        mRefreshLayout.setEnabled(getEnableRefresh());
    }
}
