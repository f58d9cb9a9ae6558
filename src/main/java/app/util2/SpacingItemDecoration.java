/*
 * RecyclerView decoration that gives each item equal left and right insets.
 */
package app.util2;

import androidx.annotation.NonNull;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Both sides get the full spacing, so adjacent items end up 2 * spacing apart; top and
        // bottom are left as they are.
        outRect.right = outRect.left = spacing;
    }
}
