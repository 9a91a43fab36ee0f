/*
 * Binds one search result into a row with a title and an optional subtitle. SimpleListAdapter
 * passes the localized flag, which chooses the localized or plain fields.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.beldetia.sql_reference.R;

/**
 * ViewHolder used to display a title and an optional subtitle in SimpleListAdapter's RecyclerView.
 */
final class SimpleItemHolder extends ItemViewHolder<ExampleItem> {

    private TextView titleView;

    private TextView subtitleView;

    SimpleItemHolder(View itemView, ItemClickListener<ExampleItem> clickListener) {
        super(itemView, clickListener);

        this.titleView = itemView.findViewById(R.id.title);
        this.subtitleView = itemView.findViewById(R.id.subtitle);
    }

    /**
     * Calls setItem first so that a click on this row reports the item now bound. A null subtitle
     * hides the view, so text from a recycled row does not stay visible.
     */
    final void bind(ExampleItem item, boolean localized) {
        super.setItem(item);
        String title;
        String subtitle;

        if (localized) title = this.item.titleLocalized;
        else title = this.item.title;

        if (localized) subtitle = this.item.subtitleLocalized;
        else subtitle = this.item.subtitle;

        titleView.setText(title);

        if (subtitle != null) {
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
    }
}
