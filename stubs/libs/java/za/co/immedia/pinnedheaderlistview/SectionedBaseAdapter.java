// A small stand-in for the PinnedHeaderListView library, written for ShopHelper.
package za.co.immedia.pinnedheaderlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 分组适配器：每组先是组头一行，再是组内各项
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    /**
     * 列表位置所在的组，没有数据时为 0
     */
    public int getSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            start += getCountForSection(i) + 1;
            if (position < start) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 列表位置在组内的序号，组头为 -1
     */
    int getPositionInSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            if (position < end) {
                return position - start - 1;
            }
            start = end;
        }
        return 0;
    }

    boolean isSectionHeader(int position) {
        return getPositionInSectionForPosition(position) == -1;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            count += getCountForSection(i) + 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return isSectionHeader(position) ? null
                : getItem(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public long getItemId(int position) {
        return isSectionHeader(position) ? -1
                : getItemId(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        return isSectionHeader(position) ? getSectionHeaderView(section, convertView, parent)
                : getItemView(section, getPositionInSectionForPosition(position), convertView, parent);
    }

    /**
     * Both view types are fixed here; the library derives them from overridable
     * getItemViewType(section, position), getItemViewTypeCount, getSectionHeaderViewType and
     * getSectionHeaderViewTypeCount, so subclasses can use more than one layout of each.
     */
    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
