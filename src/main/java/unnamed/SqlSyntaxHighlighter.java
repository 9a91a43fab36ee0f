/*
 * Colors SQL text for display by laying spans over regex matches in four passes: keywords get a
 * color plus bold, then functions, types and symbols get a color only. Colors come from resources
 * once, in the constructor. highlight first strips existing color and style spans, so running it
 * again on the same text does not stack spans; the CharSequence overload works on a fresh
 * SpannableStringBuilder copy and leaves its argument unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.beldetia.sql_reference.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SqlSyntaxHighlighter {
    private static final Pattern NEWLINE_PATTERN = Pattern.compile(".*\\n");
    /**
     * Matches whole words case-insensitively, two-word phrases included; "not" counts only before
     * whitespace and between, like or null, and "all" only after "union ". Example: "select a from
     * t where b not like c" marks select, from, where, not and like, while "selected" matches
     * nothing.
     */
    private static final Pattern KEYWORD_PATTERN = Pattern.compile("\\b(add column|alter table|and|as|between|case|create index|create table|create view|default|delete|distinct|drop index|drop table|end|foreign key|from|group by|having|in|inner join|insert into|left join|like|limit|not(?=\\sbetween)|not(?=\\slike)|not(?=\\snull)|null|on|or|order by|primary key|references|select|set|then|union|(?<=union\\s)all|values|unique|update|when|where)\\b", Pattern.CASE_INSENSITIVE|Pattern.UNICODE_CASE);
    private static final Pattern FUNCTION_PATTERN = Pattern.compile("\\b(avg|count|datetime|ifnull|instr|length|lower|ltrim|max|min|replace|round|rtrim|substr|sum|trim|upper)\\b", Pattern.CASE_INSENSITIVE|Pattern.UNICODE_CASE);
    private static final Pattern TYPE_PATTERN = Pattern.compile("\\b(blob|integer|real|text)\\b", Pattern.CASE_INSENSITIVE|Pattern.UNICODE_CASE);
    /**
     * Single characters: "(", ")", "*" or ",".
     */
    private static final Pattern SYMBOL_PATTERN = Pattern.compile("([()]|\\*|,)");

    private int keywordColor;
    private int functionColor;
    private int typeColor;
    private int symbolColor;


    public SqlSyntaxHighlighter(Context context) {
        this.keywordColor = ContextCompat.getColor(context, R.color.sql_keyword);
        this.functionColor = ContextCompat.getColor(context, R.color.sql_function);
        this.typeColor = ContextCompat.getColor(context, R.color.sql_type);
        this.symbolColor = ContextCompat.getColor(context, R.color.sql_symbol);
    }

    public final Editable highlight(Editable editable) {
        // This also removes any color or style spans the caller had set, such as italics.
        clearSpans(editable);
        // Empty text is returned after clearing, with no passes run.
        if (editable.length() == 0) {
            return editable;
        }
        Matcher matcher;
        matcher = KEYWORD_PATTERN.matcher(editable);
        while (matcher.find()) {
            editable.setSpan(new ForegroundColorSpan(this.keywordColor), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            editable.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), 0);
        }

        matcher = FUNCTION_PATTERN.matcher(editable);
        while (matcher.find()) {
            editable.setSpan(new ForegroundColorSpan(this.functionColor), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        matcher = TYPE_PATTERN.matcher(editable);
        while (matcher.find()) {
            editable.setSpan(new ForegroundColorSpan(this.typeColor), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        matcher = SYMBOL_PATTERN.matcher(editable);
        while (matcher.find()) {
            editable.setSpan(new ForegroundColorSpan(this.symbolColor), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return editable;
    }

    public final Editable highlight(CharSequence charSequence) {
        // Spans of a Spanned argument are copied too, and clearSpans then removes them.
        return highlight(new SpannableStringBuilder(charSequence));
    }

    private static void clearSpans(Editable editable) {
        ForegroundColorSpan[] foregroundColorSpans = editable.getSpans(0, editable.length(), ForegroundColorSpan.class);
        int j = foregroundColorSpans.length;

        // Walks the array from the last element down to index 0, removing each span.
        while (j-- > 0) {
            editable.removeSpan(foregroundColorSpans[j]);
        }

        StyleSpan[] styleSpans = editable.getSpans(0, editable.length(), StyleSpan.class);
        j = styleSpans.length;

        while (j-- > 0) {
            editable.removeSpan(styleSpans[j]);
        }
    }
}
