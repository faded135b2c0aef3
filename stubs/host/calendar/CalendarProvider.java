/*
 * Creates a table on first use of its path segment; one id counter serves every table, and a query
 * with no projection returns _id plus each key in the matched rows.
 */
package calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the device's calendar provider (authority com.android.calendar): the tables calendars, events and
 * reminders kept in memory, rows chosen by one "column = ?" term, sorted by "column [asc|desc]".
 */
public class CalendarProvider extends ContentProvider {
    private final Map<String, List<ContentValues>> tables = new HashMap<>();
    private long lastId;

    @Override
    public boolean onCreate() {
        return true;
    }

    private List<ContentValues> table(Uri uri) {
        String name = uri.getPathSegments().get(0);
        if (!tables.containsKey(name)) {
            tables.put(name, new ArrayList<ContentValues>());
        }
        return tables.get(name);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<ContentValues> rows = new ArrayList<>();
        String key = selection == null ? null : selection.replaceAll("[\\s=?]", "");
        for (ContentValues row : table(uri)) {
            if (key == null || args[0].equals(row.getAsString(key))) {
                rows.add(row);
            }
        }
        if (sortOrder != null) {
            final String[] order = sortOrder.trim().split("\\s+");
            Collections.sort(rows, new Comparator<ContentValues>() {
                @Override
                public int compare(ContentValues a, ContentValues b) {
                    int c = ((Comparable) a.get(order[0])).compareTo(b.get(order[0]));
                    return order.length > 1 && order[1].equalsIgnoreCase("desc") ? -c : c;
                }
            });
        }
        Set<String> columns = new LinkedHashSet<>();
        if (projection != null) {
            Collections.addAll(columns, projection);
        } else {
            columns.add("_id");
            for (ContentValues row : rows) {
                columns.addAll(row.keySet());
            }
        }
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        for (ContentValues row : rows) {
            List<Object> values = new ArrayList<>();
            for (String column : columns) {
                values.add(row.get(column));
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("_id", ++lastId);
        table(uri).add(row);
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), lastId);
    }

    /**
     * Unlike Android's calendar provider, which removes or changes matching rows and returns their
     * count, delete and update here touch nothing and return 0.
     */
    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
