/*
 * Shows five buttons that lead either to a category list or to the training screen. onCreateView
 * looks the buttons up, and onActivityCreated then registers this fragment as the click listener
 * for all of them. onClick maps the clicked view's id to a category string. The training button
 * starts TrainingActivity, and each other button starts ListActivity with its category as an
 * extra.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.beldetia.sql_reference.R;
import com.beldetia.sql_reference.ui.main.ListActivity;
import com.beldetia.sql_reference.ui.training.TrainingActivity;

/**
 * Displays the menu of categories and the training entry.
 */
public final class MenuFragment extends BaseFragment
        implements View.OnClickListener {

    private Button basicsButton;

    private Button advancedButton;

    private Button functionsButton;

    private Button articlesButton;

    private Button trainingButton;

    public MenuFragment() { }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_menu, container, false);

        basicsButton = view.findViewById(R.id.btn_back_basics);
        advancedButton = view.findViewById(R.id.btn_back_advanced);
        functionsButton = view.findViewById(R.id.btn_back_functions);
        articlesButton = view.findViewById(R.id.btn_back_articles);
        trainingButton = view.findViewById(R.id.btn_back_training);

        return view;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set button listeners
        basicsButton.setOnClickListener(this);
        advancedButton.setOnClickListener(this);
        functionsButton.setOnClickListener(this);
        articlesButton.setOnClickListener(this);
        trainingButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        int btnId = v.getId();

        // Stays null for the training button, which matches no case in the switch below.
        String category = null;

        // Each case gives the category string sent to ListActivity. For example, a tap on
        // btn_back_functions sends "functions".
        switch (btnId) {
            case R.id.btn_back_basics:
                category = "basics";

                break;
            case R.id.btn_back_advanced:
                category = "advanced";

                break;
            case R.id.btn_back_functions:
                category = "functions";

                break;
            case R.id.btn_back_articles:
                category = "articles";
        }

        // Only the five buttons registered in onActivityCreated() reach this method. Every button except training
        // opens ListActivity.
        if (v.getId() == R.id.btn_back_training) {
            // No category extra is added for training.
            Intent mIntent = new Intent(getActivity(), TrainingActivity.class);
            startActivity(mIntent);
        } else {
            Intent mIntent = new Intent(getContext(), ListActivity.class);
            // The extra uses CategoryFragment.ARG_CATEGORY as its name, the same key
            // CategoryFragment uses for its arguments.
            mIntent.putExtra(CategoryFragment.ARG_CATEGORY, category);

            startActivity(mIntent);
        }
    }
}
