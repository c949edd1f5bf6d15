// A small stand-in for the zhy flowlayout library, written for ShopHelper.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.HashSet;
import java.util.Set;

/**
 * 单选标签：点另一个标签换选，点已选标签取消；不可用的标签不能选。
 * 选中状态通过 setSelected（及 Checkable 的 setChecked）体现在标签视图上
 */
public class TagFlowLayout extends FlowLayout {

    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnSelectListener mOnSelectListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        mSelectedView.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            @SuppressWarnings("unchecked")
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            addView(tagView);
            if (adapter.mCheckedPosList.contains(i) && tagView.isEnabled()) {
                setChildChecked(tagView, true);
                mSelectedView.add(i);
            }
            final int position = i;
            tagView.setOnClickListener(v -> doSelect(v, position));
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    /**
     * Selection is always single here; the zhy library reads a max_select attribute, default -1
     * for no limit, and swaps the selection this way only when it is 1, otherwise letting several
     * tags be selected.
     */
    private void doSelect(View tagView, int position) {
        if (!tagView.isEnabled()) {
            return;
        }
        if (mSelectedView.remove(position)) {
            setChildChecked(tagView, false);
        } else {
            for (Integer old : mSelectedView) {
                setChildChecked(getChildAt(old), false);
            }
            mSelectedView.clear();
            mSelectedView.add(position);
            setChildChecked(tagView, true);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }

    private void setChildChecked(View tagView, boolean checked) {
        tagView.setSelected(checked);
        if (tagView instanceof Checkable) {
            ((Checkable) tagView).setChecked(checked);
        }
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
