package app.db.dao;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import app.cache.store.UserKeyBuilder;

import com.calrolix.ffb.libcomentity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseDaoTest {

    @Test
    public void savedUsersComeBackNewestLoginFirst() {
        UserKeyBuilder dao = new UserKeyBuilder();
        dao.init(User.class, SQLiteDatabase.create(null), "");
        dao.insert(user("old", 1000000000000L));
        dao.insert(user("new", 2000000000000L));

        List<User> users = dao.queryByFields(new User(), null, null, null, "loginTime desc", null);

        assertEquals(2, users.size());
        assertEquals("new", users.get(0).userName);
        assertEquals("old", users.get(1).userName);
        assertEquals(2000000000000L, users.get(0).loginTime);
    }

    private static User user(String name, long loginTime) {
        User user = new User();
        user.userName = name;
        user.loginTime = loginTime;
        return user;
    }
}
