package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link androidx.recyclerview.widget.RecyclerView.ViewHolder ViewHolder}
 * that allows clicking on the item view in the bound RecyclerView.
 */
public abstract class ItemViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * The item last passed to setItem. It starts as null, so a click before the first bind hands
     * null to the listener.
     */
    protected T item;

    public ItemViewHolder(View itemView, ItemClickListener<T> clickListener) {
        super(itemView);

        //noinspection Convert2Lambda
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dispatchClick(clickListener, view);
            }
        });
    }

    /**
     * Reads item when the click happens, not when the holder is built, so a recycled holder
     * reports whatever it was last bound to.
     */
    private void dispatchClick(ItemClickListener<T> clickListener, View view) {
        clickListener.onItemClick(item);
    }

    public final void setItem(T item) {
        this.item = item;
    }

    /**
     * {@link #onItemClick(Object) onItemClick()}
     * will be called on the item that is currently inside this item view
     * by the time when the item view is clicked.
     */
    public interface ItemClickListener<T> {
        void onItemClick(T item);
    }
}
