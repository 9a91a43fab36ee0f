package com.beldetia.sql_reference.ui.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.PageFragment;

/**
 * Shows one page, titled by arg_title.
 */
public class PageViewActivity extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("arg_title"));
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(android.R.id.content, PageFragment.newInstance(getIntent().getStringExtra(PageFragment.ARG_PATH)))
					.commit();
		}
	}
}
