package app.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.db.crud.CrudDao;

import com.calrolix.ffb.common.entity.PushType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class BaseItemXmlParserTest {

    @Test
    public void pushTypesAreReadIntoAStoreQueriedByPushType() throws Exception {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<PushTypes>\n"
                + "  <PushType id=\"1\" pushType=\"5\" explain=\"str_alarm_sos\" isOBD=\"0\" unknown=\"x\"/>\n"
                + "  <PushType id=\"2\" pushType=\"7\" explain=\"str_alarm_power\"/>\n"
                + "</PushTypes>";

        CrudDao<PushType> store = new BaseItemXmlParser<PushType>().parseItems(RuntimeEnvironment.getApplication(),
                PushType.class, new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));

        // AlarmAdapter's lookup of an alarm's classify.
        String[] fields = {"pushType"};
        PushType sos = store.queryFirstByFields(new PushType(), fields, new String[]{"5"}, null, null, null);
        assertEquals("str_alarm_sos", sos.explain);
        assertEquals(1, sos.id);
        assertEquals("0", sos.isOBD);
        // A missing attribute keeps the entity's default.
        PushType power = store.queryFirstByFields(new PushType(), fields, new String[]{"7"}, null, null, null);
        assertEquals("1", power.isOBD);
        assertNull(store.queryFirstByFields(new PushType(), fields, new String[]{"9"}, null, null, null));
        assertEquals(2, store.queryByExample(new PushType()).size());
    }
}
