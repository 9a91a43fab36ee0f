/*
 * Binds one ExampleItem into a row with a title and a subtitle that is hidden when absent.
 * PageListAdapter supplies the localized flag, which chooses between the localized and plain title
 * and subtitle fields.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.beldetia.sql_reference.R;

/**
 * ViewHolder used to display a title and an optional subtitle in PageListAdapter's RecyclerView.
 */
final class PageItemHolder extends ItemViewHolder<ExampleItem> {

    private View itemView;

    private TextView titleView;

    private TextView subtitleView;

    PageItemHolder(View itemView, ItemClickListener<ExampleItem> clickListener) {
        super(itemView, clickListener);

        this.itemView = itemView;
        this.titleView = itemView.findViewById(R.id.title);
        this.subtitleView = itemView.findViewById(R.id.subtitle);
    }

    /**
     * setItem runs first so that ItemViewHolder's click handler reports this item. A null subtitle
     * sets the view to GONE, so a recycled row does not keep showing old text.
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
