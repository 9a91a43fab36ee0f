package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.sql_reference.R;
import com.beldetia.sql_reference.ui.main.PageViewActivity;

import java.util.List;

/**
 * Displays search results for a query.
 * <p>
 * A query must be passed to {@link #newInstance(String)} method
 * and is stored in {@link #ARG_QUERY} field of returned SearchResultFragment's arguments.
 */
public class SearchResultFragment extends BaseFragment
        implements ItemViewHolder.ItemClickListener<ExampleItem> {

    public static final String ARG_QUERY = "arg_query";

    public static final String TAG = "px";

    public RecyclerView recyclerView;

    /**
     * The query to be passed to {@link ExampleViewModel#search(String)}
     * to retrieve items to display.
     */
    private String query;

    public ExampleViewModel viewModel;

    public TextView emptyView;

    public static SearchResultFragment newInstance(String query) {
        SearchResultFragment fragment = new SearchResultFragment();

        Bundle arguments = new Bundle();
        arguments.putString(ARG_QUERY, query);

        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only null arguments are rejected here. A null query is not checked.
        if (getArguments() == null)
            throw new NullPointerException("The query must be specified!");

        query = getArguments().getString(ARG_QUERY);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        recyclerView = view.findViewById(R.id.list);
        emptyView = view.findViewById(R.id.empty);

        return view;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Until results arrive, the adapter holds no list and reports 0 items.
        final SimpleListAdapter adapter = new SimpleListAdapter(getContext(), this);
        recyclerView.addItemDecoration(new ItemDivider(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        viewModel = ViewModelProviders.of(this).get(ExampleViewModel.class);

        // This class saves no results, so the search runs again each time onActivityCreated() is called, including
        // after recreation.
        viewModel.search(query);
        viewModel.searchResults.observe(this, new Observer<List<ExampleItem>>() {
            @Override
            public void onChanged(List<ExampleItem> items) {
                adapter.setItems(items);
                // After each delivery exactly one of emptyView and the list is visible, depending
                // on whether the list is empty.
                emptyView.setVisibility((items.size() == 0) ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility((items.size() == 0) ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public final void onItemClick(ExampleItem item) {
        // The title is chosen by the locale at click time. Unlike CategoryFragment, nothing is
        // counted here.
        String path = ContentLocale.buildContentUrl(item.path);
        String title;
        if (ContentLocale.isRussianLocale()) title = item.titleLocalized;
        else title = item.title;

        Intent intent = new Intent(getContext(), PageViewActivity.class);
        intent.putExtra("arg_path", path);
        intent.putExtra("arg_title", title);
        startActivity(intent);
    }
}
