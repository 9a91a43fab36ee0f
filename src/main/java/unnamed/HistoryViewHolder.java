/*
 * Holds the views of one history row and fills them on bind: the entry id as the title, its SQL
 * highlighted as the subtitle, and a filled or outlined star from the starred flag.
 */
package unnamed;

import com.beldetia.sql_reference.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class HistoryViewHolder extends ItemViewHolder<HistoryEntry> {
    private ImageView icon;
    private TextView titleView;
    private TextView subtitleView;

    HistoryViewHolder(View view, ItemClickListener<HistoryEntry> listener) {
        super(view, listener);
        this.icon = view.findViewById(R.id.history_item_icon);
        this.titleView = view.findViewById(R.id.history_item_title);
        this.subtitleView = view.findViewById(R.id.history_item_subtitle);
    }

    public final void bind(SqlSyntaxHighlighter highlighter, HistoryEntry item) {
        // Hands the entry to ItemViewHolder, which received the click listener in the constructor.
        super.setItem(item);
        // String.valueOf matters here, because setText with an int would look up a string
        // resource.
        this.titleView.setText(String.valueOf(item.id));
        this.subtitleView.setText(highlighter.highlight(item.sql));
        this.icon.setImageResource(item.starred ? R.drawable.ic_star_checked_24dp : R.drawable.ic_star_border_24dp);
    }
}
