package app.xml;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import app.db.crud.CrudDao;
import app.util.format.AnnotatedFieldFormatter;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.Map;

/**
 * Reads an item list asset into an in-memory store of the entity's table. Each child element of
 * the root is one row: its attributes named after a column of the entity (Column.columnName) set
 * that column, other attributes are ignored, and columns without an attribute keep the value a
 * new entity has.
 */
public class BaseItemXmlParser<T> {

    public CrudDao<T> parseItems(Context context, Class<T> clazz, InputStream in) throws Exception {
        AnnotatedFieldFormatter<T> store = new AnnotatedFieldFormatter<T>();
        store.init(clazz, SQLiteDatabase.create(null), "");
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "utf-8");
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && parser.getDepth() == 2) {
                Map<String, Object> row = store.toValueMap(clazz.newInstance());
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    String column = parser.getAttributeName(i);
                    if (store.columnFields.containsKey(column)) {
                        row.put(column, parser.getAttributeValue(i));
                    }
                }
                store.database.insert(store.tableName, null, store.toContentValues(row));
            }
        }
        return store;
    }
}
