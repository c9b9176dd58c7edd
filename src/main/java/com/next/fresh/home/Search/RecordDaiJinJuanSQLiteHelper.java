/*
 * Creates and opens the local SQLite database that stores search-history strings in one table,
 * recordsdaijinjuan, with an autoincrement _id and a name column; RecordsDaijinjuanDao reaches the
 * table through this helper.
 */
package com.next.fresh.home.Search;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 *  sqlite帮助类，创建数据库表
 *
 */
public class RecordDaiJinJuanSQLiteHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "search_daijinjuan.db";
    private static final int DB_VERSION = 1;

    public RecordDaiJinJuanSQLiteHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets this statement run safely even when the table is already present.
        String sql = "CREATE TABLE IF NOT EXISTS recordsdaijinjuan (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT);";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
