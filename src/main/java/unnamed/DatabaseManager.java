/*
 * Keeps one LiteOrm per database name. Each one is created with the app context on its first
 * request and reused after that. ORM logging is turned off when the class loads.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.log.OrmLog;

public final class DatabaseManager {
    public static final DatabaseManager instance;
    private static Map<String, LiteOrm> databases;

    private DatabaseManager() {
    }

    /**
     * Synchronized on the singleton, the only lock around the map, so two threads asking for the
     * same new name create one instance. For example, two calls for "a" return the same object.
     */
    public final synchronized LiteOrm getDatabase(String db) {
        LiteOrm database;
        Intrinsics.checkParameterIsNotNull(db, "db");
        database = (LiteOrm)databases.get(db);
        if (database == null) {
            database = LiteOrm.newSingleInstance(AppContextHolder.getAppContext(), db);
            Intrinsics.checkExpressionValueIsNotNull(database, "ins");
            databases.put(db, database);
        }

        if (database == null) {
            Intrinsics.throwNpe();
        }
        return database;
    }

    static {
        DatabaseManager manager = new DatabaseManager();
        instance = manager;
        databases = (Map)(new LinkedHashMap());
        OrmLog.isPrint = false;
    }
}
