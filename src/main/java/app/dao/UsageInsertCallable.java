package app.dao;

import com.bravenex.wapploxx.cyvazo.database.entity.UsageHistoryEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.room.RoomDatabase;

// Java Lambda Implementation
public class UsageInsertCallable implements Callable {
    public final UsageHistoryEntity entity;
    public final UsageHistoryDaoImpl dao;

    public UsageInsertCallable(UsageHistoryDaoImpl dao, UsageHistoryEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Object call() {
        RoomDatabase _db = dao.database;
        _db.assertNotMainThread();
        _db.beginTransaction();

        try {
            // Inserts the single entity. A conflict under OR ABORT throws and skips
            // setTransactionSuccessful, while endTransaction() still runs in finally.
            this.dao.usageInsertionAdapter.insert(this.entity);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
