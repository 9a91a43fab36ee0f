package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * A divider line between the rows of a vertical list.
 */
public final class ItemDivider extends DividerItemDecoration {
    public ItemDivider(Context context) {
        super(context, VERTICAL);
    }
}
