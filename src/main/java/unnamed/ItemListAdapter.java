package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Displays contents of a list of items.
 *
 * @param <T>  The items class that this RecyclerView will display.
 * @param <VH> The view holder class that will be used to display an item.
 *             It must be a subclass of {@link ItemViewHolder}.
 *             {@link ItemViewHolder} provides {@link ItemViewHolder.ItemClickListener} interface
 *             to handle click actions on item views.
 */
public abstract class ItemListAdapter<T, VH extends ItemViewHolder<T>>
        extends RecyclerView.Adapter<VH> {

    protected ItemViewHolder.ItemClickListener<T> clickListener;

    protected final LayoutInflater inflater;

    /**
     * Null until setItems is first called. While it is null, getItemCount() reports 0 items.
     */
    protected List<T> items;

    public ItemListAdapter(Context context, ItemViewHolder.ItemClickListener<T> clickListener) {
        inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Only stores the item. Subclasses that replace this must still get setItem called, as the
        // holders' bind methods do.
        holder.setItem(items.get(position));
    }

    @Override
    public final int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            // Covers the case of data not being ready yet.
            return 0;
        }
    }

    /**
     * Keeps the caller's list, not a copy, so later changes to that list are seen on the adapter's
     * next read.
     */
    public final void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
