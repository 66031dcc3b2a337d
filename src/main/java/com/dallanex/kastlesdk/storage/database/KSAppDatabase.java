/*
 * Creates and migrates the SQLite schema at version 3. Every table stores a JSON copy of its
 * object in a data column beside the key columns used for lookups, and KSDatabaseUtil does the
 * reading and writing. daoAccess returns a new KSDaoAccess over this helper on each call.
 */
package com.dallanex.kastlesdk.storage.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The SDK's database: each table keeps its rows as JSON documents keyed by cardholder (and reader). */
public class KSAppDatabase extends SQLiteOpenHelper {
    static final String NAME = "ks_app_database.db";

    public KSAppDatabase(Context context) {
        super(context, NAME, null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE cardholder (cardholder_id TEXT PRIMARY KEY, data TEXT NOT NULL)");
        db.execSQL("CREATE TABLE reader (cardholder_id TEXT NOT NULL, reader_id INTEGER NOT NULL, non_ble INTEGER NOT NULL, data TEXT NOT NULL, PRIMARY KEY (cardholder_id, reader_id, non_ble))");
        db.execSQL("CREATE TABLE subscription (cardholder_id TEXT NOT NULL, kind TEXT NOT NULL, data TEXT NOT NULL, PRIMARY KEY (cardholder_id, kind))");
        // A fresh install creates the version 1 tables and then runs the upgrade steps from
        // version 1, so new and upgraded databases end up with the same tables.
        onUpgrade(db, 1, 3);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each step runs when the old version is below it, so upgrading from version 2 creates
        // only the touring table.
        if (oldVersion < 2) {
            db.execSQL("CREATE TABLE card (cardholder_id TEXT NOT NULL, card_id TEXT NOT NULL, card_guid TEXT, data TEXT NOT NULL, PRIMARY KEY (cardholder_id, card_id))");
            db.execSQL("CREATE TABLE cardholder_info (cardholder_id TEXT NOT NULL, kind TEXT NOT NULL, data TEXT NOT NULL, PRIMARY KEY (cardholder_id, kind))");
        }
        if (oldVersion < 3) {
            db.execSQL("CREATE TABLE allegion_touring (reader_id INTEGER PRIMARY KEY, configure_required INTEGER NOT NULL DEFAULT 0, last_unlocked INTEGER, data TEXT)");
        }
    }

    public KSDaoAccess daoAccess() {
        return new KSDaoAccess(this);
    }
}
