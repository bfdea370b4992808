/*
 * An item decoration that asks a subclass for each item's spacing by adapter position and applies
 * it as the item's offsets.
 */
package app.shop.client.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SpaceProvider extends RecyclerView.ItemDecoration {

    public abstract SpaceOffset getOffset(int itemPosition);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The position can be NO_POSITION, -1, for a view being removed. getOffset must handle
        // that value and must never return null.
        SpaceOffset offset = getOffset(parent.getChildAdapterPosition(view));
        outRect.set(offset.left, offset.top, offset.right, offset.bottom);
    }

    public static class SpaceOffset {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    /** No space on any side. */
    public static class DefaultSpaceOffset extends SpaceOffset {
    }
}
