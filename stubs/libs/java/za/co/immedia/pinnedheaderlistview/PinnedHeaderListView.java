// A small stand-in for the PinnedHeaderListView library, written for ShopHelper.
package za.co.immedia.pinnedheaderlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 当前组的组头固定画在列表顶部，下一组头到顶时把它推上去
 */
public class PinnedHeaderListView extends ListView {

    private View mPinnedHeader;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ListAdapter adapter = getAdapter();
        if (!(adapter instanceof SectionedBaseAdapter) || adapter.getCount() == 0 || getChildCount() == 0) {
            return;
        }
        SectionedBaseAdapter sectionedAdapter = (SectionedBaseAdapter) adapter;
        // The first visible position is used directly as an adapter position; the library
        // subtracts getHeaderViewsCount, so rows added with addHeaderView misplace the pinned
        // header here but not there.
        int first = getFirstVisiblePosition();
        mPinnedHeader = sectionedAdapter.getSectionHeaderView(
                sectionedAdapter.getSectionForPosition(first), mPinnedHeader, this);
        ViewGroup.LayoutParams lp = mPinnedHeader.getLayoutParams();
        if (lp == null) {
            // 与列表项一样需要布局参数，否则复用时 setText 会出错
            mPinnedHeader.setLayoutParams(lp = generateDefaultLayoutParams());
        }
        int heightSpec = lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        mPinnedHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        int headerHeight = mPinnedHeader.getMeasuredHeight();
        mPinnedHeader.layout(0, 0, width, headerHeight);
        // 下一组的组头顶上来时，把固定的组头往上推
        int offset = 0;
        if (getChildCount() > 1 && sectionedAdapter.isSectionHeader(first + 1)) {
            offset = Math.min(0, getChildAt(1).getTop() - getPaddingTop() - headerHeight);
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        mPinnedHeader.draw(canvas);
        canvas.restore();
    }
}
