package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * kind selects the branch in apply and is fixed at construction.
 */
public final class AutoClosingFunction implements Function {
    public final int kind;

    public AutoClosingFunction(int i) {
        this.kind = i;
    }

    // Kind 0 maps a statement, any other kind lists the attached databases.
    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        if (i == 0) {
            return AutoClosingRoomOpenHelper.AutoClosingSupportSqliteStatement.a((SupportSQLiteStatement) obj);
        }
        // Any kind other than 0 must be given a SupportSQLiteDatabase, or this cast throws
        // ClassCastException.
        SupportSQLiteDatabase supportSQLiteDatabase = (SupportSQLiteDatabase) obj;
        return supportSQLiteDatabase.getAttachedDbs();
    }
}
