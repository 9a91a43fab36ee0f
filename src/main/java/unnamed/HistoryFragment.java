/*
 * Shows the query history in a list and reacts to taps and to a clear action. onCreateView finds
 * the list and empty-state views, and onActivityCreated, which runs later, wires the adapter and
 * observes the history from the view model's repository DAO, switching between list and empty view
 * on each change. Tapping a row posts a SnippetSelectedEvent with the entry's SQL on the default
 * EventBus. The clear menu item asks for confirmation and then runs a ClearTask on the same DAO.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.sql_reference.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public final class HistoryFragment extends BaseFragment implements ItemViewHolder.ItemClickListener<HistoryEntry> {
    private RecyclerView recyclerView;
    private TextView emptyView;
    private HistoryViewModel viewModel;

    @Override
    public final void onItemClick(HistoryEntry entry) {
        EventBus.getDefault().post(new SnippetSelectedEvent(entry.sql));

        // Without a view with id container in the host layout, the host activity is finished right
        // after the event is posted; with one, it stays open.
        if (getActivity().findViewById(R.id.container) == null) {
            getActivity().finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected below get called.
        this.setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_history, parent, false);
        recyclerView = view.findViewById(R.id.history_recycler_view);
        emptyView = view.findViewById(R.id.history_empty_view);
        return view;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final HistoryAdapter adapter = new HistoryAdapter(this.getActivity(), this);
        this.recyclerView.addItemDecoration(new ItemDivider(this.getActivity()));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.recyclerView.setAdapter(adapter);
        this.viewModel = ViewModelProviders.of(this).get(HistoryViewModel.class);
        // Observing with the fragment as lifecycle owner delivers lists only while it is active
        // and drops the observer when it is destroyed; each delivered list replaces the adapter
        // items.
        this.viewModel.repository.historyDao.getHistory().observe(this, new Observer<List<HistoryEntry>>() {
            @Override
            public final void onChanged(List<HistoryEntry> items) {
                adapter.setItems(items);
                // An empty list shows only the empty view, and a non-empty one shows only the
                // list.
                emptyView.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
                HistoryFragment.this.recyclerView.setVisibility(items.size() == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_history, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_clear) {
            (new AlertDialog.Builder(this.getActivity()))
                    .setTitle(R.string.confirm)
                    .setMessage(R.string.confirm_clear_history)
                    .setPositiveButton(R.string.yes, (dialog, which) -> this.onClearConfirmed(dialog, which))
                    .setNegativeButton(R.string.no, (dialog, which) -> onCancelClicked(dialog, which)).show();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void onClearConfirmed(DialogInterface dialog, int which) {
        // The adapter is not touched here; its items change only through the history observer.
        new HistoryRepository.ClearTask(this.viewModel.repository.historyDao).execute();
    }

    private static void onCancelClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
