// Stand-in for androidx.databinding.adapters.ViewBindingAdapter (databinding-adapters, not
// served): background, click listener with clickability, and relative start/end padding.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        view.setOnClickListener(clickListener);
        view.setClickable(clickable);
    }

    public static void setPaddingStart(View view, float paddingStart) {
        // The library calls setPadding with left and right below API 17; this stub always uses
        // setPaddingRelative.
        view.setPaddingRelative(pixelsToDimensionPixelSize(paddingStart), view.getPaddingTop(),
                view.getPaddingEnd(), view.getPaddingBottom());
    }

    public static void setPaddingEnd(View view, float paddingEnd) {
        view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(),
                pixelsToDimensionPixelSize(paddingEnd), view.getPaddingBottom());
    }

    /** Rounds like Resources.getDimensionPixelSize: a non-zero size is at least one pixel. */
    private static int pixelsToDimensionPixelSize(float pixels) {
        final int result = (int) (pixels + 0.5f);
        if (result != 0) {
            return result;
        } else if (pixels == 0) {
            return 0;
        }
        return pixels > 0 ? 1 : -1;
    }
}
