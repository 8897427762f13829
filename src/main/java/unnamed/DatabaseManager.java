package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DatabaseManager {
    public static final DatabaseManager instance;
    private static Map<String, akv> databases;

    private DatabaseManager() {
    }

    /**
     * Synchronized so two threads cannot both miss the cache and create two instances for one
     * name.
     */
    public final synchronized akv getDatabase(String db) {
        akv database;
        arp.b(db, "db");
        // Instances are cached per name and never removed, so each name is opened once for the
        // process.
        database = (akv)databases.get(db);
        if (database == null) {
            database = akv.a(AppContextHolder.getAppContext(), db);
            arp.a(database, "ins");
            databases.put(db, database);
        }

        if (database == null) {
            arp.a();
        }
        return database;
    }

    static {
        DatabaseManager manager = new DatabaseManager();
        instance = manager;
        // The map must exist before getDatabase runs; the static block runs before any caller can
        // reach instance.
        databases = (Map)(new LinkedHashMap());
        amg.a = false;
    }
}
