/*
 * Maps OfflineResource objects to rows of one SQLite table and back. Each public method opens its
 * own OfflineResourceDbHelper and closes it in a finally block, so no database stays open between
 * calls. valuesOf lays a resource's fields out in COLUMNS order, and the insert, the query filters
 * and the cursor reads all index by that order.
 */
package com.valdelio.ebooksystem.user.data.offlinestore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 离线资源管理. Keeps the offline resources in one SQLite table, one row per resource id.
 */
public class OfflineResourceManager {
	private static final String TABLE = "offline_resource";
	/**
	 * valuesOf and the cursor reads by index follow this order, so a new column must go into both
	 * at the same position.
	 */
	private static final String[] COLUMNS = {
		"id", "type", "resource_url", "tag1", "tag2", "tag3", "tag4", "tag5", "tag6"
	};

	/**
	 * The enum is stored by its name; a null type stays null, so in a query it adds no filter.
	 */
	private static String[] valuesOf(String id, OfflineResource.OfflineResourceType type,
			String resourceUrl, String tag1, String tag2, String tag3, String tag4, String tag5,
			String tag6) {
		return new String[] {
			id, type == null ? null : type.name(), resourceUrl, tag1, tag2, tag3, tag4, tag5, tag6
		};
	}

	/**
	 * Inserts the resource, or replaces the stored one with the same id.
	 */
	public static void saveOfflineResource(Context context, OfflineResource resource) {
		String[] values = valuesOf(resource.getId(), resource.getType(), resource.getResourceUrl(),
				resource.getTag1(), resource.getTag2(), resource.getTag3(), resource.getTag4(),
				resource.getTag5(), resource.getTag6());
		ContentValues contentValues = new ContentValues();
		for (int i = 0; i < COLUMNS.length; i++)
			contentValues.put(COLUMNS[i], values[i]);
		OfflineResourceDbHelper dbHelper = new OfflineResourceDbHelper(context);
		try {
			// CONFLICT_REPLACE on the id primary key drops the old row and inserts the new one, so
			// saving r1 twice leaves one row with the second save's fields.
			dbHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, contentValues,
					SQLiteDatabase.CONFLICT_REPLACE);
		} finally {
			dbHelper.close();
		}
	}

	/**
	 * Every non-null filter must equal its column; groupBy, having and orderBy go to the query as
	 * they are.
	 */
	public static List<OfflineResource> queryOfflineResource(Context context, String id,
			OfflineResource.OfflineResourceType type, String resourceUrl, String tag1, String tag2,
			String tag3, String tag4, String tag5, String tag6, String groupBy, String having,
			String orderBy) {
		String[] values = valuesOf(id, type, resourceUrl, tag1, tag2, tag3, tag4, tag5, tag6);
		StringBuilder selection = new StringBuilder();
		List<String> selectionArgs = new ArrayList<String>();
		// Adds a "col = ?" term for each non-null value only. Example: type VIDEO, tag1 "A" and
		// tag2 "second" give "type = ? AND tag1 = ? AND tag2 = ?" with the args VIDEO, A, second.
		// A null means any value, so no call can ask for a NULL column, and = compares
		// case-sensitively, so "a" does not match "A".
		for (int i = 0; i < COLUMNS.length; i++) {
			if (values[i] == null)
				continue;
			if (selection.length() > 0)
				selection.append(" AND ");
			selection.append(COLUMNS[i]).append(" = ?");
			selectionArgs.add(values[i]);
		}

		List<OfflineResource> resources = new LinkedList<OfflineResource>();
		OfflineResourceDbHelper dbHelper = new OfflineResourceDbHelper(context);
		try {
			// With every filter null the selection is null and all rows come back; a groupBy of
			// "tag1" returns one row per group.
			Cursor cursor = dbHelper.getReadableDatabase().query(TABLE, COLUMNS,
					selection.length() > 0 ? selection.toString() : null,
					selectionArgs.toArray(new String[0]), groupBy, having, orderBy);
			while (cursor.moveToNext()) {
				OfflineResource resource = new OfflineResource();
				resource.setId(cursor.getString(0));
				String typeName = cursor.getString(1);
				// valueOf throws IllegalArgumentException for a stored name that matches no
				// constant.
				resource.setType(typeName == null ? null : OfflineResource.OfflineResourceType.valueOf(typeName));
				resource.setResourceUrl(cursor.getString(2));
				resource.setTag1(cursor.getString(3));
				resource.setTag2(cursor.getString(4));
				resource.setTag3(cursor.getString(5));
				resource.setTag4(cursor.getString(6));
				resource.setTag5(cursor.getString(7));
				resource.setTag6(cursor.getString(8));
				resources.add(resource);
			}
			cursor.close();
		} finally {
			dbHelper.close();
		}
		return resources;
	}

	/**
	 * Filters on tag1 alone, the group name, matched exactly.
	 */
	public static List<OfflineResource> queryOfflineResourcesInGroup(Context context, String groupName) {
		return queryOfflineResource(context, null, null, null, groupName, null, null, null, null,
				null, null, null, null);
	}

	public static void deleteOfflineResource(Context context, String id) {
		OfflineResourceDbHelper dbHelper = new OfflineResourceDbHelper(context);
		try {
			// Removes at most one row, since id is the primary key; an unknown id deletes nothing.
			dbHelper.getWritableDatabase().delete(TABLE, "id = ?", new String[] { id });
		} finally {
			dbHelper.close();
		}
	}

	/**
	 * Opens offline_resource.db at schema version 1; onCreate builds the table on first open, with
	 * id as the primary key that saveOfflineResource replaces on.
	 */
	private static class OfflineResourceDbHelper extends SQLiteOpenHelper {
		OfflineResourceDbHelper(Context context) {
			super(context, "offline_resource.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, type TEXT, resource_url TEXT, "
					+ "tag1 TEXT, tag2 TEXT, tag3 TEXT, tag4 TEXT, tag5 TEXT, tag6 TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
