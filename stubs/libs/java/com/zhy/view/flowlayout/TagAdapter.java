// A small stand-in for the zhy flowlayout library, written for ShopHelper.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * TagFlowLayout 的数据源；setSelectedList 给出设置适配器时的预选位置
 */
public abstract class TagAdapter<T> {

    private List<T> mTagDatas;
    final Set<Integer> mCheckedPosList = new HashSet<>();

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    /**
     * -1 被忽略
     */
    public void setSelectedList(int... poses) {
        // Read only by setAdapter here; the library's version also calls notifyDataChanged to
        // refresh shown tags.
        mCheckedPosList.clear();
        for (int pos : poses) {
            if (pos != -1) {
                mCheckedPosList.add(pos);
            }
        }
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
