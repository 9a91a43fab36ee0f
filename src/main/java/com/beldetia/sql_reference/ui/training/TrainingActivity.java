package com.beldetia.sql_reference.ui.training;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.beldetia.sql_reference.R;
import com.beldetia.sql_reference.data.db.content.ContentDatabase;
import com.beldetia.sql_reference.data.db.history.HistoryDatabase;
import com.beldetia.sql_reference.ui.misc.MiscActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.Scanner;

import unnamed.HistoryDao;
import unnamed.HistoryEntry;
import unnamed.SnippetSelectedEvent;
import unnamed.SqlSyntaxHighlighter;

/**
 * An SQL editor that runs its query against the sample tables and records it in the history.
 * Opened with arg_topic and arg_code_index, it starts with that example's code.
 */
public class TrainingActivity extends AppCompatActivity {
	private EditText editor;
	private TextView result;
	private SQLiteDatabase sampleDatabase;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_training);
		editor = findViewById(R.id.editor);
		result = findViewById(R.id.result);

		final SqlSyntaxHighlighter highlighter = new SqlSyntaxHighlighter(this);
		editor.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				highlighter.highlight(s);
			}
		});

		sampleDatabase = openSampleDatabase();
		if (savedInstanceState == null) loadExample(getIntent());
		// Stays subscribed while the history screen covers this one.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		loadExample(intent);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		sampleDatabase.close();
		super.onDestroy();
	}

	@Subscribe
	public void onSnippetSelected(SnippetSelectedEvent event) {
		editor.setText(event.sql);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_training, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_run) {
			runQuery();
			return true;
		} else if (item.getItemId() == R.id.action_history) {
			Intent intent = new Intent(this, MiscActivity.class);
			intent.putExtra(MiscActivity.EXTRA_SECTION, MiscActivity.SECTION_HISTORY);
			startActivity(intent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void loadExample(Intent intent) {
		String topic = intent.getStringExtra("arg_topic");
		if (topic != null) {
			ContentDatabase.getInstance(this).exampleDao()
					.getCode(topic, intent.getIntExtra("arg_code_index", 0))
					.observe(this, code -> editor.setText(code));
		}
	}

	/**
	 * Shows the result rows, or the error, and records the query with correct set when it ran.
	 */
	private void runQuery() {
		final String sql = editor.getText().toString().trim();
		boolean correct;
		try (Cursor cursor = sampleDatabase.rawQuery(sql, null)) {
			StringBuilder text = new StringBuilder(TextUtils.join(" | ", cursor.getColumnNames()));
			while (cursor.moveToNext()) {
				text.append('\n');
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					text.append(i > 0 ? " | " : "").append(cursor.getString(i));
				}
			}
			result.setText(text);
			correct = true;
		} catch (SQLException e) {
			result.setText(e.getMessage());
			correct = false;
		}
		final HistoryDao dao = HistoryDatabase.getInstance(this).historyDao();
		final HistoryEntry entry = new HistoryEntry(sql, correct);
		AsyncTask.execute(() -> dao.insert(entry));
	}

	/**
	 * The app's own copy of the sample tables, filled from assets/sample.sql when first made.
	 */
	private SQLiteDatabase openSampleDatabase() {
		SQLiteDatabase database = openOrCreateDatabase("sample", MODE_PRIVATE, null);
		if (database.getVersion() == 0) {
			try (Scanner scanner = new Scanner(getAssets().open("sample.sql"), "UTF-8")) {
				for (String statement : scanner.useDelimiter("\\A").next().split(";\n")) {
					database.execSQL(statement);
				}
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			database.setVersion(1);
		}
		return database;
	}
}
