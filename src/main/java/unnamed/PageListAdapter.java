/*
 * Adapter for category page lists. It inflates item_page rows into PageItemHolder and binds each
 * item with a localized flag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.beldetia.sql_reference.R;

/**
 * RecyclerView adapter that displays a list of pages,
 * each as a title and an optional subtitle.
 */
public final class PageListAdapter extends ItemListAdapter<ExampleItem, PageItemHolder> {

    /**
     * Read once when the adapter is built. A later locale change affects only adapters created
     * afterwards.
     */
    private boolean localized = ContentLocale.isRussianLocale();

    PageListAdapter(Context context, ItemViewHolder.ItemClickListener<ExampleItem> clickListener) {
        super(context, clickListener);
    }

    private void bindPageItem(PageItemHolder viewHolder, int position) {
        viewHolder.bind(items.get(position), localized);
    }

    @Override
    public final PageItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_page, parent, false);

        return new PageItemHolder(itemView, clickListener);
    }

    /**
     * Replaces the base binding so that each row also receives the localized flag.
     */
    @Override
    public final void onBindViewHolder(PageItemHolder holder, int position) {
        bindPageItem(holder, position);
    }
}
