package com.beldetia.sql_reference.ui.main;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import unnamed.CategoryFragment;
import unnamed.SearchResultFragment;

/**
 * Lists the pages of a category, or, as the searchable activity, the pages that match a query.
 */
public class ListActivity extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			Intent intent = getIntent();
			Fragment fragment;
			if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
				// A picked suggestion carries no query, but the page's name as its data.
				String query = intent.getStringExtra(SearchManager.QUERY);
				fragment = SearchResultFragment.newInstance(query != null ? query : intent.getDataString());
			} else {
				fragment = CategoryFragment.newInstance(intent.getStringExtra(CategoryFragment.ARG_CATEGORY));
			}
			getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
		}
	}

	/**
	 * Called by CategoryFragment once it has started a page.
	 */
	public void onPageOpened() {
	}
}
