// Stand-in for net.sqlcipher.database.SQLiteException (net.zetetic:android-database-sqlcipher); the
// SQLiteDatabase stand-in throws it where the framework SQLite fails to open a file.
package net.sqlcipher.database;

import android.database.SQLException;

public class SQLiteException extends SQLException {
    public SQLiteException() {
    }

    public SQLiteException(String error) {
        super(error);
    }
}
