/*
 * Answers read-only queries against a search index table, which is picked from the device language
 * on every call. A UriMatcher maps three URI shapes to codes: the whole list (1), one row by id
 * (2) and search suggestions (3), with or without typed text. For suggestions, the first selection
 * argument is wrapped in % wildcards and a projection map renames source columns to the
 * SearchManager suggestion columns. Insert, delete and update change nothing and return null or 0.
 */
package com.beldetia.sql_reference.provider;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

import com.beldetia.sql_reference.DatabaseHelper;

import java.util.HashMap;
import java.util.Locale;

public class SearchProvider extends ContentProvider {
	
	private DatabaseHelper dbHelper = null;
	private static final UriMatcher uriMatcher;
	private static final HashMap<String, String> projectionMap;
	
	static{
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("com.beldetia.sql_reference.searchProvider", "tags", 1);
		uriMatcher.addURI("com.beldetia.sql_reference.searchProvider", "tags/#", 2);
		uriMatcher.addURI("com.beldetia.sql_reference.searchProvider", "search_suggest_query", 3);
		// The "*" form matches suggestion URIs that carry the typed text as an extra path segment,
		// and maps to the same code as the bare form.
		uriMatcher.addURI("com.beldetia.sql_reference.searchProvider", "search_suggest_query/*", 3);
		
		projectionMap = new HashMap<String, String>();
		projectionMap.put(BaseColumns._ID, BaseColumns._ID);
		// Each key is a suggestion column name and each value an aliased source column; the map is
		// only installed for code 3 when a non-empty term is given.
		projectionMap.put(SearchManager.SUGGEST_COLUMN_TEXT_1, "name AS suggest_text_1");
		projectionMap.put(SearchManager.SUGGEST_COLUMN_TEXT_2, "description AS suggest_text_2");
		projectionMap.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA, "name AS suggest_intent_data");
		projectionMap.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID, "pagelink AS suggest_intent_data_id");
	}

	@Override
	public boolean onCreate(){
	    // query reads its database through this helper, so it must be set before any query
	    // arrives.
	    dbHelper= new DatabaseHelper(getContext());
	    return false;
	}
	
	@Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = dbHelper.getDatabase();
        SQLiteQueryBuilder sqlBuilder = new SQLiteQueryBuilder();
        
        // ISO 639-2 codes "rus" and "ukr" select the Russian table, so both Russian and Ukrainian
        // locales see it.
        String lang = Locale.getDefault().getISO3Language();
		if(lang.equalsIgnoreCase("rus") || lang.equalsIgnoreCase("ukr"))
			sqlBuilder.setTables("search_index_ru");
		else
			sqlBuilder.setTables("search_index");
		
		String groupBy = null;
        String having = null;
        switch (uriMatcher.match(uri)) {
    		case 1:
            	// The default "name ASC" order applies only to the list URI; the other cases keep
            	// whatever order the caller passed.
            	if (TextUtils.isEmpty(sortOrder)) {
            		sortOrder = "name ASC";
            	}
            	break;
            case 2:
        		// The "#" pattern only matches digits, so the last segment here is numeric.
        		sqlBuilder.appendWhere("_id = " + uri.getLastPathSegment());
        		break;
        	case 3:
        		// With null arguments or an empty first term, the arguments stay as given and no
        		// projection map is set, so columns are returned under their stored names.
        		if(selectionArgs != null)
        		if (selectionArgs.length > 0 && selectionArgs[0].length() > 0) {
                    // The term becomes two wildcard copies, e.g. "join" gives {"%join%",
                    // "%join%"}, for a selection that binds it twice.
                    selectionArgs = new String[] {
                        "%" + selectionArgs[0] + "%",
                    	"%" + selectionArgs[0] + "%"
                    };
                    
                    sqlBuilder.setProjectionMap(projectionMap);
                    Log.e("SelectionArgs",selectionArgs[0]);
                }
        		break;
        	default:
        		throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        
        Cursor cursor = sqlBuilder.query(
            db,
            projection,
            selection,
            selectionArgs,
            groupBy,
            having,
            sortOrder);
        // Observers registered on this URI are notified when its data is marked changed.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }
	
	@Override
	public String getType(Uri uri){
	    switch(uriMatcher.match(uri)){
			case 1:
				return "vnd.android.cursor.dir/vnd.com.a4doird.sql_reference.search_items";
			case 2:
				return "vnd.android.cursor.item/vnd.com.a4doird.sql_reference.search_items";
			case 3:
			    return SearchManager.SUGGEST_MIME_TYPE;
			default:
			    throw new IllegalArgumentException("Unsupported URI: " + uri);
	    }
	}

	@Override
	public Uri insert(Uri uri, ContentValues values){
	    return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs){
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs){
		return 0;
	}
}
