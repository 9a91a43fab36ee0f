package com.beldetia.sql_reference.ui.main;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import unnamed.CategoryFragment;
import unnamed.ContentLocale;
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
				String query = intent.getStringExtra(SearchManager.QUERY);
				String data = intent.getDataString();
				if (query == null && data != null) {
					// A picked suggestion carries no query, but "<page name>/<page link>" as its
					// data: it opens that page, as a tapped search result does.
					int slash = data.lastIndexOf('/');
					Intent page = new Intent(this, PageViewActivity.class);
					page.putExtra("arg_path", ContentLocale.buildContentUrl(Uri.decode(data.substring(slash + 1))));
					page.putExtra("arg_title", data.substring(0, slash));
					startActivity(page);
					finish();
					return;
				}
				fragment = SearchResultFragment.newInstance(query);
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
