/*
 * Lists the pages of one category in a RecyclerView and opens a clicked page in PageViewActivity.
 * onCreate reads the category from the arguments set by newInstance. onActivityCreated then either
 * reuses a page list restored from saved state or observes the category query on
 * ExampleViewModel's repository, and feeds each delivered list to a PageListAdapter. The pages
 * field is shared by that observer, onSaveInstanceState and the restore path, so the last
 * delivered list is what gets saved. Clicks also increase a usage counter and notify a hosting
 * ListActivity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.sql_reference.R;
import com.beldetia.sql_reference.ui.main.ListActivity;
import com.beldetia.sql_reference.ui.main.PageViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays the list of items in one of the predefined categories.
 * <p>
 * A category name must be passed to {@link #newInstance(String)} method
 * and is stored in {@link #ARG_CATEGORY} field of returned CategoryFragment's arguments.
 */
public final class CategoryFragment extends BaseFragment
        implements ItemViewHolder.ItemClickListener<ExampleItem> {

    /**
     * Bundle key for the category name. MenuFragment also uses it as the Intent extra key when it
     * starts ListActivity.
     */
    public static final String ARG_CATEGORY = "arg_category";

    /**
     * Saved-state key for the list's layout manager state, which holds the scroll position.
     */
    private static final String STATE_LAYOUT_MANAGER = "state_layout_manager";

    /**
     * Saved-state key for the last page list delivered to the adapter.
     */
    private static final String STATE_LIST = "state_list";

    private RecyclerView recyclerView;

    /**
     * A category name used to retrieve the items to display.
     */
    private String category;

    private List<ExampleItem> pages;

    public static CategoryFragment newInstance(String category) {
        CategoryFragment fragment = new CategoryFragment();

        Bundle arguments = new Bundle();
        arguments.putString(CategoryFragment.ARG_CATEGORY, category);

        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The instance is retained across configuration changes, so category and pages keep their
        // values while the activity is recreated.
        setRetainInstance(true);

        // Only null arguments are rejected here. A null category is not checked.
        if (getArguments() == null)
            throw new NullPointerException("The category must be specified!");

        category = getArguments().getString(CategoryFragment.ARG_CATEGORY);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        recyclerView = view.findViewById(R.id.list);

        return view;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A new adapter is created each time this runs. It reports zero items until setItems is
        // called.
        final PageListAdapter adapter = new PageListAdapter(getContext(), this);

        recyclerView.addItemDecoration(new ItemDivider(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Values from the Bundle overwrite pages, even when the retained instance already holds a
        // list. A saved null list leaves pages null, which triggers a fresh query below.
        if (savedInstanceState != null) {
            pages = savedInstanceState.getParcelableArrayList(STATE_LIST);

            LinearLayoutManager.SavedState layoutManagerState =
                    savedInstanceState.getParcelable(STATE_LAYOUT_MANAGER);

            // The scroll state is applied only when one was saved. The layout manager was set just
            // above, so the second check holds here.
            if (layoutManagerState != null && recyclerView.getLayoutManager() != null) {
                recyclerView.getLayoutManager().onRestoreInstanceState(layoutManagerState);
            }
        }

        // The observer is tied to this fragment's lifecycle. Each list the query delivers replaces
        // the adapter's items.
        if (pages == null) {
            // The data is not retrieved from VM yet.

            ViewModelProviders.of(this)
                    .get(ExampleViewModel.class)
                    .repository.pageDao.getByCategory(category)
                    .observe(this, new Observer<List<ExampleItem>>() {
                        @Override
                        public void onChanged(List<ExampleItem> items) {
                            adapter.setItems(items);
                            // Stored so that onSaveInstanceState() can save it, and a later recreation can skip the
                            // query.
                            pages = items;
                        }
                    });
        } else {
            // Restored data is shown directly, without querying the repository.
            adapter.setItems(pages);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The list is copied into an ArrayList because putParcelableArrayList needs that type. A
        // null pages is stored as null.
        outState.putParcelableArrayList(STATE_LIST, pages != null ? new ArrayList<>(pages) : null);

        RecyclerView.LayoutManager layoutManager;
        if ((layoutManager = recyclerView.getLayoutManager()) != null) {
            outState.putParcelable(STATE_LAYOUT_MANAGER, layoutManager.onSaveInstanceState());
        }
    }

    @Override
    public final void onItemClick(ExampleItem item) {
        // The stored path becomes a full content URL through ContentLocale. The title uses the
        // same locale test that PageListAdapter applies to the list rows.
        String path = ContentLocale.buildContentUrl(item.path);
        String title;
        if (ContentLocale.isRussianLocale()) title = item.titleLocalized;
        else title = item.title;

        Intent intent = new Intent(getContext(), PageViewActivity.class);
        intent.putExtra("arg_path", path);
        intent.putExtra("arg_title", title);

        startActivity(intent);

        // The counter is increased after the page activity starts. Only a ListActivity host gets
        // onPageOpened(), so other hosts skip that call.
        UsageStats.INSTANCE.counters.pagesOpened++;
        if (getContext() instanceof ListActivity)
            ((ListActivity) getContext()).onPageOpened();
    }
}
