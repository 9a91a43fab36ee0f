/*
 * Feeds history entries into a list: rows are inflated from fragment_history_item into
 * HistoryViewHolder objects, and each bind passes the entry together with one shared SQL
 * highlighter.
 */
package unnamed;

import com.beldetia.sql_reference.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class HistoryAdapter extends ItemListAdapter<HistoryEntry, HistoryViewHolder> {
    /**
     * Built once per adapter, so highlight colors are read from resources once rather than for
     * every row.
     */
    private SqlSyntaxHighlighter highlighter;

    HistoryAdapter(Context context, ItemViewHolder.ItemClickListener<HistoryEntry> itemClickListener) {
        super(context, itemClickListener);
        this.highlighter = new SqlSyntaxHighlighter(context);
    }

    @Override
    public final HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.fragment_history_item, parent, false);
        // The listener given to the constructor goes to every holder, so row taps reach it.
        return new HistoryViewHolder(view, this.clickListener);
    }

    @Override
    public final void onBindViewHolder(HistoryViewHolder holder, int position) {
        this.bindItem(holder, position);
    }

    private void bindItem(HistoryViewHolder holder, int position) {
        holder.bind(this.highlighter, this.items.get(position));
    }
}
