/*
 * Wraps a DAO, an entityId and a date as a one-argument Kotlin function whose invoke runs the
 * interface's default insertOrUpdate, casting its sole argument to the Continuation.
 */
package app.dao;

import java.time.LocalDate;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

// Java Lambda Implementation
public final class UsageInsertAction implements Function1{
    public final UsageHistoryDaoImpl usageDao;
    public final String entityId;
    public final LocalDate date;

    public UsageInsertAction(UsageHistoryDaoImpl usageDao, String entityId, LocalDate date) {
        this.usageDao = usageDao;
        this.entityId = entityId;
        this.date = date;
    }

    @Override
    public Object invoke(Object o) {
        return UsageHistoryDao.DefaultImpls.insertOrUpdate(usageDao, entityId, date, (Continuation)o );
    }
}
