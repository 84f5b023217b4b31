package app.db.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.db.dao.BaseDao;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one initialised DAO per DAO class, entity class and table suffix, all on one database
 * opened with the context last assigned to {@link #context}.
 */
public class CacheManager {
    public static Context context;
    public SQLiteDatabase database;
    public final Map<String, BaseDao> daos = new HashMap<>();

    public static class Holder {
        public static final CacheManager INSTANCE = new CacheManager();
    }

    /**
     * The entity's default table (no suffix).
     */
    public <D extends BaseDao> D getDao(Class<D> daoClass, Class entityClass) {
        return getDao(daoClass, entityClass, "");
    }

    /**
     * The table named by the entity's Table annotation followed by suffix; null when the DAO class
     * cannot be created or the database is closed.
     */
    @SuppressWarnings("unchecked")
    public synchronized <D extends BaseDao> D getDao(Class<D> daoClass, Class entityClass, String suffix) {
        String key = daoClass.getName() + "/" + entityClass.getName() + "/" + suffix;
        BaseDao dao = daos.get(key);
        if (dao == null) {
            if (database == null || !database.isOpen()) {
                database = context.openOrCreateDatabase("cache.db", Context.MODE_PRIVATE, null);
            }
            try {
                dao = daoClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
                return null;
            }
            if (!dao.init(entityClass, database, suffix)) {
                return null;
            }
            daos.put(key, dao);
        }
        return (D) dao;
    }
}
