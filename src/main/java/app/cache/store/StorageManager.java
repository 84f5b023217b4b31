/*
 * Hands out data-access objects from the CacheManager held by Holder.INSTANCE, one getter per
 * stored entity type. Each getter first writes this manager's context into CacheManager's static
 * field, because the cache manager reads its context from there. Device rows go to a table per
 * account, named from the user id on the "lastLogin" User record. A separate history table reuses
 * the DeviceInfo columns.
 */
package app.cache.store;

import android.content.Context;
import android.text.TextUtils;

import app.db.cache.CacheManager;
import app.db.crud.CrudDao;

import com.calrolix.ffb.libcomentity.AllDevicesRaw;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libcomentity.User;
import com.calrolix.ffb.libcomentity.UserTypeConfig;

public class StorageManager {
    public Context context;
    public static StorageManager instance;

    public StorageManager(Context context) {
        this.context = context;
    }

    /**
     * The instance is created on the first call only, and there is no locking around the check.
     * The context passed on later calls is ignored.
     */
    public static StorageManager getInstance(Context context) {
        if (instance == null) {
            instance = new StorageManager(context);
        }
        return instance;
    }

    public CrudDao getUserDeviceStore() {
        // The cache manager reads its context from this static field
        CacheManager.context = context;
        User data = (User) CacheManager.Holder.INSTANCE.getDao(UserKeyBuilder.class, User.class, "lastLogin").findFirst(new User());
        // With no last-login record, or one whose user id is empty, the suffix falls back to
        // empty, so devices use the table without an account suffix.
        String accountId = data != null && !TextUtils.isEmpty(data.getUserId()) ? data.getUserId() : "";
        CacheManager.context = context;
        return CacheManager.Holder.INSTANCE.getDao(DeviceInfoKeyBuilder.class, DeviceInfo.class, accountId);
    }

    public CrudDao getHistoryStore() {
        CacheManager.context = context;
        // History rows share the DeviceInfo columns but live in the table "DeviceInfohistory".
        return CacheManager.Holder.INSTANCE.getDao(DeviceInfoKeyBuilder.class, DeviceInfo.class, "history");
    }

    public CrudDao getGroupsStore() {
        CacheManager.context = context;
        return CacheManager.Holder.INSTANCE.getDao(DeviceInfoKeyBuilder.class, AllDevicesRaw.Groups.class);
    }

    public CrudDao<UserTypeConfig.ShowParameterConfig> getShowParameterStore() {
        CacheManager.context = context;
        return CacheManager.Holder.INSTANCE.getDao(DeviceInfoKeyBuilder.class, UserTypeConfig.ShowParameterConfig.class);
    }

    public CrudDao getDeviceStore() {
        CacheManager.context = context;
        return CacheManager.Holder.INSTANCE.getDao(DeviceInfoKeyBuilder.class, DeviceInfo.class);
    }
}
