package app.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import app.cache.store.UserKeyBuilder;
import app.db.cache.CacheManager;

import com.calrolix.ffb.libcomentity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BaseDaoTest {

    @Test
    public void savedUsersComeBackNewestLoginFirst() {
        // The path HttpClientManager.getUserDao takes: LoginCallback writes through one call,
        // LoginAct reads through a later one.
        CacheManager.context = RuntimeEnvironment.getApplication();
        UserKeyBuilder writer = CacheManager.Holder.INSTANCE.getDao(UserKeyBuilder.class, User.class);
        writer.deleteAll();
        writer.insert(user("old", 1000000000000L));
        writer.insert(user("new", 2000000000000L));

        CacheManager.context = RuntimeEnvironment.getApplication();
        List<User> users = CacheManager.Holder.INSTANCE.getDao(UserKeyBuilder.class, User.class)
                .queryByFields(new User(), null, null, null, "loginTime desc", null);

        assertEquals(2, users.size());
        assertEquals("new", users.get(0).userName);
        assertEquals("old", users.get(1).userName);
        assertEquals(2000000000000L, users.get(0).loginTime);
        // "lastLogin" is a table of its own.
        assertEquals(0, CacheManager.Holder.INSTANCE.getDao(UserKeyBuilder.class, User.class, "lastLogin")
                .queryByExample(new User()).size());
    }

    @Test
    public void loginSavesUpdatesAndRemovesUsersByTheirFields() {
        UserKeyBuilder dao = new UserKeyBuilder();
        dao.init(User.class, SQLiteDatabase.create(null), "");
        User saved = user("ann", 1000000000000L);
        saved.serviceUrl = "http://a/";
        dao.insert(saved);
        dao.insert(user("bob", 1000000000001L));
        String[] keys = {"userName", "serviceUrl"};

        // LoginCallback: find the saved row by name and server, then replace it with the new login.
        List<User> found = dao.queryByFields(new User(), keys, new String[]{"ann", "http://a/"}, new String[]{"*"}, null, null);
        assertEquals(1, found.size());
        User again = user("ann", 3000000000000L);
        again.serviceUrl = "http://a/";
        again.psw = "p1";
        assertEquals(1, (int) dao.updateByExample(again, found.get(0)));
        User row = (User) dao.queryFirstByFields(new User(), keys, new String[]{"ann", "http://a/"}, null, null, null);
        assertEquals(3000000000000L, row.loginTime);
        assertEquals("p1", row.psw);

        // LoginHelper.changePassword: psw by userName.
        Map<String, Object> psw = new HashMap<>();
        psw.put("psw", "p2");
        Map<String, Object> where = new HashMap<>();
        where.put("userName", "ann");
        assertEquals(1, (int) dao.updateByMap(psw, where));

        // An identical row is not added twice; a changed one is.
        row = (User) dao.queryFirstByFields(new User(), new String[]{"userName"}, new String[]{"ann"}, null, null, null);
        assertEquals("p2", row.psw);
        assertEquals(0L, (long) dao.insertIfNotExists(row));
        assertEquals(2, dao.queryByExample(new User()).size());

        // UserRemoveListener: the removed row goes, the other stays; the 6th argument limits.
        assertEquals(1, (int) dao.deleteByExample(row));
        assertNull(dao.queryFirstByFields(new User(), new String[]{"userName"}, new String[]{"ann"}, null, null, null));
        dao.insertIfNotExists(user("cid", 1000000000002L));
        assertEquals(1, dao.queryByFields(new User(), null, null, null, "loginTime", "1").size());
        assertEquals("bob", ((User) dao.findFirst(new User())).userName);
    }

    private static User user(String name, long loginTime) {
        User user = new User();
        user.userName = name;
        user.loginTime = loginTime;
        return user;
    }
}
