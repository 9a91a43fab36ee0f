/*
 * Exercises the training screen and its query history under Robolectric: loading an example into
 * the editor, running queries, recording each run in the history database, keeping typed SQL
 * across recreation, picking and clearing history entries from MiscActivity, the SQL highlighter's
 * keyword spans, and the migration from the old history table. The databases are singletons, so
 * setUp resets them before each test. Room work runs off the main thread, so results are awaited
 * by polling rather than a single looper idle.
 */
package com.beldetia.sql_reference;

import static com.beldetia.sql_reference.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.beldetia.sql_reference.data.db.history.HistoryDatabase;
import com.beldetia.sql_reference.ui.misc.MiscActivity;
import com.beldetia.sql_reference.ui.training.TrainingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.HistoryEntry;
import unnamed.SqlSyntaxHighlighter;

@RunWith(RobolectricTestRunner.class)
public class TrainingTest {
    /**
     * The Robolectric application context; every database access in these tests goes through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws ReflectiveOperationException {
        TestSupport.resetDatabases();
    }

    private SupportSQLiteDatabase history() {
        // Opening the readable database also runs any pending Room migration, which the migration
        // test relies on.
        return HistoryDatabase.getInstance(context).getOpenHelper().getReadableDatabase();
    }

    private static int count(SupportSQLiteDatabase db, String sql) {
        // Only the row count is used, so tests compare counts of rows matching a WHERE clause;
        // try-with-resources closes the cursor.
        try (Cursor cursor = db.query(sql)) {
            return cursor.getCount();
        }
    }

    @Test
    public void trainingLoadsTheExampleAndRecordsCorrectAndFailingQueries() {
        // Topic select with code index 0; the await below gives the example text this is expected
        // to load.
        Intent intent = new Intent(context, TrainingActivity.class).putExtra("arg_topic", "select").putExtra("arg_code_index", 0);
        TrainingActivity activity = Robolectric.buildActivity(TrainingActivity.class, intent).setup().get();
        EditText editor = activity.findViewById(R.id.editor);
        // The example arrives asynchronously, so the editor is polled until it holds the whole
        // text.
        await(() -> editor.getText().toString().equals("SELECT * FROM employees"));
        // Characters 0 to 6 cover the word SELECT; a color span there shows the loaded text was
        // highlighted.
        assertTrue(editor.getText().getSpans(0, 6, ForegroundColorSpan.class).length > 0);

        TextView result = activity.findViewById(R.id.result);
        shadowOf(activity).clickMenuItem(R.id.action_run);
        // The result is read right after the menu click, so running the query writes it
        // synchronously; each line is one row.
        String[] rows = result.getText().toString().split("\n");
        assertEquals("id | name | department_id | salary", rows[0]);
        assertEquals(6, rows.length);

        editor.setText("SELECT * FROM nowhere");
        shadowOf(activity).clickMenuItem(R.id.action_run);
        // The database error is shown in place of rows, so the test only checks for the SQLite
        // phrase in it.
        assertTrue(result.getText().toString().contains("no such table"));

        SupportSQLiteDatabase history = history();
        // History inserts happen off the main thread, so the count is polled until both runs are
        // stored.
        await(() -> count(history, "SELECT * FROM executed_queries") == 2);
        // correct is 1 for the query that returned rows and 0 for the one that failed.
        assertEquals(1, count(history, "SELECT * FROM executed_queries WHERE correct = 1 AND code = 'SELECT * FROM employees'"));
        assertEquals(1, count(history, "SELECT * FROM executed_queries WHERE correct = 0 AND code = 'SELECT * FROM nowhere'"));
    }

    @Test
    public void typedSqlSurvivesRecreation() throws InterruptedException {
        Intent intent = new Intent(context, TrainingActivity.class).putExtra("arg_topic", "select").putExtra("arg_code_index", 1);
        ActivityController<TrainingActivity> controller = Robolectric.buildActivity(TrainingActivity.class, intent).setup();
        EditText editor = controller.get().findViewById(R.id.editor);
        await(() -> editor.getText().toString().startsWith("SELECT name, salary"));
        editor.setText("SELECT 1");
        // recreate destroys and rebuilds the activity, passing its saved instance state to the new
        // one.
        controller.recreate();
        // Gives a reload of the example the time to arrive.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // Passing means the restored text was not overwritten when the example reload arrived.
        assertEquals("SELECT 1", ((EditText) controller.get().findViewById(R.id.editor)).getText().toString());
    }

    private static MiscActivity openHistory() {
        // No component is set; buildActivity supplies MiscActivity, and the extras select its
        // history section.
        Intent intent = new Intent().putExtra(MiscActivity.EXTRA_SECTION, MiscActivity.SECTION_HISTORY);
        return Robolectric.buildActivity(MiscActivity.class, intent).setup().get();
    }

    @Test
    public void historyListsPicksIntoTheEditorAndClearsOnlyOnYes() throws InterruptedException {
        // Room refuses database access on the main thread by default, so the entries are inserted
        // on a separate thread, joined before the screens open.
        Thread insert = new Thread(() -> {
            HistoryDatabase.getInstance(context).historyDao().insert(new HistoryEntry("SELECT 1", true));
            HistoryDatabase.getInstance(context).historyDao().insert(new HistoryEntry("SELEC 2", false));
        });
        insert.start();
        insert.join();
        // The training screen is built before the history screen; picking an entry is later
        // expected to fill its editor.
        TrainingActivity training = Robolectric.setupActivity(TrainingActivity.class);
        MiscActivity misc = openHistory();
        RecyclerView list = misc.findViewById(R.id.history_recycler_view);
        await(() -> list.getChildCount() == 2);
        View newest = list.getChildAt(0);
        // The list is newest first: the second insert is at position 0.
        assertEquals("2", ((TextView) newest.findViewById(R.id.history_item_title)).getText().toString());
        ImageView star = newest.findViewById(R.id.history_item_icon);
        // The failed entry shows the empty star and the correct one the checked star.
        assertEquals(R.drawable.ic_star_border_24dp, shadowOf(star.getDrawable()).getCreatedFromResId());
        star = list.getChildAt(1).findViewById(R.id.history_item_icon);
        assertEquals(R.drawable.ic_star_checked_24dp, shadowOf(star.getDrawable()).getCreatedFromResId());

        // Clicking the older, correct entry must copy its code into the training editor and finish
        // the history screen.
        list.getChildAt(1).performClick();
        assertEquals("SELECT 1", ((EditText) training.findViewById(R.id.editor)).getText().toString());
        assertTrue(misc.isFinishing());

        misc = openHistory();
        // The empty view is taken now so the later wait can watch it become visible after
        // clearing.
        View empty = misc.findViewById(R.id.history_empty_view);
        RecyclerView again = misc.findViewById(R.id.history_recycler_view);
        await(() -> again.getChildCount() == 2);
        shadowOf(misc).clickMenuItem(R.id.action_clear);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button only dismisses; after idling, both rows must still exist.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, count(history(), "SELECT * FROM executed_queries"));
        shadowOf(misc).clickMenuItem(R.id.action_clear);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clearing runs in the background; the empty view turning visible marks that the list has
        // seen zero rows.
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, count(history(), "SELECT * FROM executed_queries"));
    }

    private static List<String> keywords(Editable text) {
        List<String> found = new ArrayList<>();
        // Only spans in the keyword color count, so spans of any other color are ignored.
        int keyword = RuntimeEnvironment.getApplication().getColor(R.color.sql_keyword);
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            if (span.getForegroundColor() == keyword) {
                // The text under each keyword span is collected, so the assertions compare words
                // rather than offsets.
                found.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
            }
        }
        return found;
    }

    @Test
    public void highlighterMarksWholeKeywordsInContextAndDoesNotStackSpans() {
        SqlSyntaxHighlighter highlighter = new SqlSyntaxHighlighter(context);
        // selected contains select but is not a whole word, and keywords keep their case as typed.
        assertEquals(List.of("SELECT", "from"), keywords(highlighter.highlight("SELECT selected from t")));
        assertEquals(List.of("not", "between", "and"), keywords(highlighter.highlight("x not between 1 and 2")));
        // not and all are marked only with a partner keyword: not after where and a lone all stay
        // plain, while not between and union all are marked.
        assertEquals(List.of("where"), keywords(highlighter.highlight("where not x")));
        assertEquals(List.of("union", "all"), keywords(highlighter.highlight("union all")));
        assertEquals(List.of(), keywords(highlighter.highlight("all")));

        Editable text = new SpannableStringBuilder("select count(*) from t");
        highlighter.highlight(text);
        // Counting every span type after one pass gives the baseline that a second pass must not
        // grow.
        int spans = text.getSpans(0, text.length(), Object.class).length;
        highlighter.highlight(text);
        assertEquals(spans, text.getSpans(0, text.length(), Object.class).length);
    }

    @Test
    public void migrationMovesTheOldQueriesHistory() {
        // The old database is built by hand under the history database's file name before any
        // getInstance call opens it.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("history"), null);
        old.execSQL("CREATE TABLE QueriesHistory (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, code TEXT, correct INTEGER NOT NULL)");
        old.execSQL("INSERT INTO QueriesHistory (code, correct) VALUES ('SELECT 1', 1), ('SELEC', 0)");
        // setVersion writes the user_version that Room reads to choose migrations, so Room sees
        // version 1 and must migrate to 2.
        old.setVersion(1);
        old.close();

        SupportSQLiteDatabase history = history();
        assertEquals(2, history.getVersion());
        assertEquals(1, count(history, "SELECT * FROM executed_queries WHERE code = 'SELECT 1' AND correct = 1"));
        assertEquals(2, count(history, "SELECT * FROM executed_queries"));
        // The old table must be gone once its rows are copied.
        assertEquals(0, count(history, "SELECT * FROM sqlite_master WHERE name = 'QueriesHistory'"));
    }
}
