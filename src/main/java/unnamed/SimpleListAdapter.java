/*
 * Adapter for search results. It inflates the same item_page layout as PageListAdapter into
 * SimpleItemHolder rows, each bound with a locale flag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.beldetia.sql_reference.R;

/**
 * RecyclerView adapter that displays a list of search results,
 * each as a title and an optional subtitle.
 */
public final class SimpleListAdapter extends ItemListAdapter<ExampleItem, SimpleItemHolder> {

    /**
     * Evaluated once per adapter instance. SearchResultFragment builds a new adapter in each
     * onActivityCreated.
     */
    private boolean localized = ContentLocale.isRussianLocale();

    SimpleListAdapter(Context context, ItemViewHolder.ItemClickListener<ExampleItem> clickListener) {
        super(context, clickListener);
    }

    private void bindSimpleItem(SimpleItemHolder viewHolder, int position) {
        viewHolder.bind(items.get(position), localized);
    }

    @Override
    public final SimpleItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_page, parent, false);

        return new SimpleItemHolder(itemView, clickListener);
    }

    /**
     * Replaces the base binding so that each row also gets the localized flag.
     */
    @Override
    public final void onBindViewHolder(SimpleItemHolder holder, int position) {
        bindSimpleItem(holder, position);
    }
}
