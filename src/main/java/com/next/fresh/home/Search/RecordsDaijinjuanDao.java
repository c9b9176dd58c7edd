/*
 * Reads and writes search-history strings in the recordsdaijinjuan table through
 * RecordDaiJinJuanSQLiteHelper. Each method opens its own database handle, runs one query or
 * statement, and closes the cursor it opened. addRecords calls isHasRecord first, so a string is
 * stored at most once and empty input is never stored. Lookups either return every row in
 * insertion order or a name-sorted substring match, which suits a suggestion list.
 */
package com.next.fresh.home.Search;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于增加、查询数据库表中的记录
 * 数据库操作单一功能的实现类
 *
 */
public class RecordsDaijinjuanDao {

    /**
     * Shared by all methods and reassigned on each call, so it only holds the handle of the most
     * recent operation.
     */
    SQLiteDatabase recordsDb;
    RecordDaiJinJuanSQLiteHelper recordHelper;

    public RecordsDaijinjuanDao(Context context) {
        recordHelper = new RecordDaiJinJuanSQLiteHelper(context);
    }

    /**
     * 向表中增加一个历史记录
     *
     */
    public void addRecords(String record) {
        // isHasRecord returns true for an empty string, so this both drops duplicates and skips
        // blank searches.
        if(!isHasRecord(record)){
            recordsDb = recordHelper.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put("name", record);
            recordsDb.insert("recordsdaijinjuan", null, values);
            recordsDb.close();
        }

    }

    /**
     * 判断表中是否有该条历史记录的记录（空字段视为已有记录）
     *
     * @param record
     */
    public boolean isHasRecord(String record) {
        // Starts as true for "" or null, so blank input counts as already recorded even if the
        // table is empty.
        boolean hasFlag = "".equals(record) || TextUtils.isEmpty(record);// 检查搜索字段是否为空或者null
        recordsDb = recordHelper.getReadableDatabase();
        // Scans every row and compares in Java rather than filtering in SQL, so the cost grows
        // with the size of the history.
        Cursor cursor = recordsDb.query("recordsdaijinjuan", null, null, null, null, null, null);
        while (cursor.moveToNext()) {// 遍历表中所有记录的字段
            String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            // Case-sensitive exact match: "Apple" and "apple" count as different records.
            if (record.equals(name)) {// 判断搜索字段与历史记录的字段是否相同
                hasFlag = true;
            }
        }
        recordsDb.close();
        cursor.close();
        return hasFlag;
    }

    /**
     * 返回表中的所有历史记录
     *
     * @return 历史记录集合
     */
    public List<String> getRecordsList() {
        List<String> recordsList = new ArrayList<String>();
        recordsDb = recordHelper.getReadableDatabase();
        // With no ORDER BY, rows come back in SQLite's scan order, which for this table is
        // normally insertion order.
        Cursor cursor = recordsDb.query("recordsdaijinjuan", null, null, null, null, null, null);
        while (cursor.moveToNext()) {// 遍历表中的所有记录
            String record = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            recordsList.add(record);
        }
        recordsDb.close();
        cursor.close();
        return recordsList;
    }

    /**
     * 得到与搜索字段有关的历史记录集合
     *
     * @param keyword 与之比较的字段
     * @return 符合条件的历史记录结合
     */
    public List<String> querySimilarRecord(String keyword) {
        // LIKE with a pattern bound as a parameter, so user text is never spliced into the SQL
        // string itself.
        String sql = "select * from recordsdaijinjuan where name like ?" + " order by name ";
        List<String> recordsList = new ArrayList<String>();
        // Wrapping the input in % gives a substring match: "ab" becomes "%ab%" and matches "cab"
        // and "abc". An empty input becomes "%%" and matches every row.
        Cursor cursor = recordHelper.getReadableDatabase().rawQuery(sql, new String[]{"%" + keyword + "%"});
        while (cursor.moveToNext()) {
            String historyRecord = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            recordsList.add(historyRecord);
        }
        cursor.close();
        return recordsList;
    }

    /**
     * 清空所有历史记录
     */
    public void deleteAllRecords() {
        recordsDb = recordHelper.getWritableDatabase();
        // Removes every row but keeps the table, so later inserts still work without calling
        // onCreate again.
        String sql = "delete from recordsdaijinjuan";
        recordsDb.execSQL(sql);
        recordsDb.close();
    }
}
