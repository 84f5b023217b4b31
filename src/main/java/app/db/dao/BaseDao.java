/*
 * Generic reflection-based access to one Android SQLite table holding entities of type T. init
 * must run first: it derives the quoted table name, runs the subclass's createTableSql, and calls
 * mapColumns to link each real table column to an entity field in columnFields. Writes go from an
 * entity through toValueMap (string or Base64 text per field) and toContentValues to the database.
 * Reads go from a cursor through cursorToList, which builds a new instance of the entity's class
 * per row. The example-based insert, update and delete methods build a " 1=1 and col =?" clause
 * from the example's non-null values.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Base64;

import app.db.annotation.Column;
import app.db.annotation.Table;
import app.db.crud.CrudDao;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class BaseDao<T> implements CrudDao<T> {
	/**
	 * Set only at the end of a successful init; later init calls return at once.
	 */
	public boolean initialized = false;
	public Class<T> entityClass;
	public SQLiteDatabase database;
	public String tableName;
	/**
	 * Maps each actual table column name to its entity field; filled by mapColumns, and the set of
	 * columns that toValueMap writes and cursorToList reads.
	 */
	public TreeMap<String, Field> columnFields;


	public BaseDao() {
		new HashMap<>();
	}

	/**
	 * Null values are skipped. Each non-null value must be a byte[] or a String; anything else
	 * fails the cast below.
	 */
	public final ContentValues toContentValues(Map<String, Object> fields){
		ContentValues values = new ContentValues();
		for(String key : fields.keySet()){
			Object obj = fields.get(key);
			if(obj != null){
				if(obj instanceof byte[])
					values.put(key, (byte[])obj);
				else
					values.put(key, (String)obj);
			}
		}
		return values;
	}
	
	@Override
	public Long insert(T entity) {
		Map<String, Object> valueMap = toValueMap(entity);
		ContentValues values = toContentValues(valueMap);

		// SQLiteDatabase.insert returns the new row id, or -1 on failure.
		return this.database.insert(tableName, null, values);
	}
	/**
	 * Returns the row id of the last insert, or 0 when the list is null or empty; rows are
	 * inserted one by one with no shared transaction.
	 */
	public Long insertAll(List<T> list) {
		Long ret = 0L;
		if(list != null && !list.isEmpty()){
		for(T t : list)
			ret = this.insert(t);
		}
		return ret;
	}
	// inserts only when no row with the same non-null values exists; returns 0 otherwise
	public Long insertIfNotExists(T entity) {
		ContentValues cv = toContentValues(toValueMap(entity));
		Map<String,Object> selectionMap = toValueMap(entity);

		String whereClause = null;
		List<String> values = new ArrayList<String>();
		// The leading " 1=1 " lets every condition start with " and "; an entity with all fields
		// null therefore matches any row, so nothing is inserted if the table has rows.
		StringBuilder sbSelection = new StringBuilder(" 1=1 ");
		for(String key : selectionMap.keySet()){
			Object obj = selectionMap.get(key);
			if(obj != null){
				sbSelection.append(" and " + key + " =?");
				values.add(obj.toString());
			}
		}
		whereClause = sbSelection.toString();

		String[] strings = values.toArray(new String[values.size()]);
		Cursor cursor = this.database.query(tableName,
				null,
				whereClause,
				strings,
				null,
				null,
				null,
				null);
		// Only the size of the result matters here; the entity supplies the class to instantiate.
		List<T> list = cursorToList(cursor, entity);
		cursor.close();
		Long ret = 0L;
		if(list == null || list.size() <= 0)
			return this.database.insert(tableName, null, cv);
		return ret;
	}
	@Override
	public T queryFirstByFields(T entity, String[] fields, String[] values, String[] columns,
				String orderBy, String limit) {
		// For fields {"a","b"} this yields "a = ? and b = ?"; values must hold one argument per
		// field, in the same order.
		StringBuffer sSelection = new StringBuffer();
		if(fields != null && fields.length > 0){
			for(int i=0;i < fields.length;i++){
				sSelection.append(fields[i]).append(" = ?");
				if(i != fields.length -1)
					sSelection.append(" and ");
			}
		}
		
		Cursor cursor = this.database.query(tableName, 
				columns, 
				sSelection.toString(),
				values,
				null,
				null, 
				orderBy,
				limit);
		List<T> list = cursorToList(cursor, entity);
		cursor.close();
		
		// Returns the first mapped row, or null when nothing matched; pass limit "1" to avoid
		// reading more rows.
		if(list.size() > 0)
			return list.get(0);
		else
			return null;
	}

	@Override
	public List<T> queryByFields(T entity, String[] fields, String[] values,
			String[] columns, String orderBy, String limit) {
		// With no fields the selection is empty, so the query has no WHERE and returns every row.
		StringBuffer sSelection = new StringBuffer();
		if(fields != null && fields.length > 0){
			for(int i=0;i < fields.length;i++){
				sSelection.append(fields[i]).append(" = ?");
				if(i != fields.length -1)
					sSelection.append(" and ");
			}
		}
		
		Cursor cursor = this.database.query(tableName, 
				columns, 
				sSelection.toString(),
				values,
				null,
				null, 
				orderBy,
				limit);
		List<T> list = cursorToList(cursor, entity);
		cursor.close();
		return list;
	}
	/**
	 * Needs at least one field, as WHERE has no other condition; columns and limit are unused
	 * and a non-empty orderBy follows "order by".
	 */
	public List<T> queryNotIn(T entity, String[] fields, String[] values,
							   String[] columns, String orderBy, String limit) {
		StringBuffer sSelection = new StringBuffer();
		List<String> args = new ArrayList<String>();
		if(fields != null && fields.length > 0){
			for(int i=0;i < fields.length;i++){
				// values[i] is a comma list turned into placeholders; args grows in the same order
				// as the "?" marks, e.g. "1, 2" gives " id not in (?,?) " with args ["1","2"].
				sSelection.append(String.format(" %s not in (%s) ", fields[i], toPlaceholders(values[i], args)));
				if(i != fields.length -1)
					sSelection.append(" and ");
			}
		}
		String format = String.format("SELECT * FROM %s WHERE %s", tableName, sSelection.toString());

		if(!TextUtils.isEmpty(orderBy)){
			format = String.format("SELECT * FROM %s WHERE %s order by %s", tableName, sSelection.toString(), orderBy);
		}
		Cursor cursor = this.database.rawQuery(format,
				args.toArray(new String[args.size()]));
		List<T> list = cursorToList(cursor, entity);
		cursor.close();
		return list;
	}
	/**
	 * Same shape as queryNotIn but with "in"; columns and limit are ignored and at least one field
	 * is needed.
	 */
	@Override
	public List<T> queryIn(T entity, String[] fields, String[] values,
							   String[] columns, String orderBy, String limit) {
		StringBuffer sSelection = new StringBuffer();
		List<String> args = new ArrayList<String>();
		if(fields != null && fields.length > 0){
			for(int i=0;i < fields.length;i++){
				sSelection.append(String.format(" %s in (%s) ", fields[i], toPlaceholders(values[i], args)));
				if(i != fields.length -1)
					sSelection.append(" and ");
			}
		}
		String format = String.format("SELECT * FROM %s WHERE %s", tableName, sSelection.toString());

		if(!TextUtils.isEmpty(orderBy)){
			format = String.format("SELECT * FROM %s WHERE %s order by %s", tableName, sSelection.toString(), orderBy);
		}
		Cursor cursor = this.database.rawQuery(format,
				args.toArray(new String[args.size()]));
		List<T> list = cursorToList(cursor, entity);
		cursor.close();
		return list;
	}

	// turns a comma separated value list (items optionally in single quotes) into "?" placeholders
	private static String toPlaceholders(String list, List<String> args) {
		StringBuilder marks = new StringBuilder();
		// Null or blank input gives an empty mark list and adds no arguments.
		if (list == null || list.trim().isEmpty())
			return marks.toString();
		StringBuilder current = new StringBuilder();
		boolean quoted = false;
		// Runs one step past the end, reading a virtual comma there so the last item is flushed.
		// Trace "'a,b', c": the quoted comma is kept, giving args ["a,b","c"] and marks "?,?".
		for (int i = 0; i <= list.length(); i++) {
			char c = i < list.length() ? list.charAt(i) : ',';
			if (c == '\'') {
				// Inside quotes a doubled quote stands for one literal quote, so "'it''s'" yields
				// it's.
				if (quoted && i + 1 < list.length() && list.charAt(i + 1) == '\'') {
					current.append('\'');
					i++;
				} else {
					quoted = !quoted;
				}
			} else if (c == ',' && (!quoted || i == list.length())) {
				args.add(current.toString());
				current.setLength(0);
				marks.append(marks.length() > 0 ? ",?" : "?");
			} else if (quoted || !Character.isWhitespace(c)) {
				current.append(c);
			}
		}
		return marks.toString();
	}
	@Override
	public List<T> queryByExample(T entity) {
		// The entity only supplies the class to build; no filter is applied, so every row is
		// returned.
		return queryByFields(entity, null, null, null, null, null);
	}

	@Override
	public T findFirst(T entity) {
		// Returns the first row of the table as a new entity, or null if the table is empty.
		return queryFirstByFields(entity, null, null, null, null, null);
	}

	@Override
	public Integer updateByExample(T entityNew, T entityOldExample) {

		// Non-null fields of entityNew become the SET values; its null fields leave those columns
		// unchanged.
		Map<String,Object> sourceMap = toValueMap(entityNew);
		Map<String,Object> selectionMap = toValueMap(entityOldExample);
		
		String whereClause = null;
		List<String> values = new ArrayList<String>();
		StringBuilder sbSelection = new StringBuilder(" 1=1 ");
		for(String key : selectionMap.keySet()){
			Object obj = selectionMap.get(key);
			if(obj != null){
				sbSelection.append(" and " + key + " =?");
				values.add(obj.toString());
			}
		}
		whereClause = sbSelection.toString();

		String[] strings = values.toArray(new String[values.size()]);
		ContentValues cv = toContentValues(sourceMap);
		return this.database.update(tableName, cv, whereClause, strings);
	}
	/**
	 * The caller's maps are used as given; an empty or all-null whereMap updates every row.
	 */
	public Integer updateByMap(Map<String,Object> sourceMap, Map<String,Object> whereMap) {
		String whereClause = null;
		List<String> values = new ArrayList<String>();
		StringBuilder sbSelection = new StringBuilder(" 1=1 ");
		for(String key : whereMap.keySet()){
			Object obj = whereMap.get(key);
			if(obj != null){
				sbSelection.append(" and " + key + " =?");
				values.add(obj.toString());
			}
		}
		whereClause = sbSelection.toString();

		String[] strings = values.toArray(new String[values.size()]);
		ContentValues cv = toContentValues(sourceMap);
		return this.database.update(tableName, cv, whereClause, strings);
	}
	@Override
	public Integer deleteByExample(T entity) {
		Map<String,Object> selectionMap = toValueMap(entity);
		
		String whereClause = null;
		List<String> values = new ArrayList<String>();
		// An entity with all fields null turns into " 1=1 " alone and deletes every row.
		StringBuilder sbSelection = new StringBuilder(" 1=1 ");
		for(String key : selectionMap.keySet()){
			Object obj = selectionMap.get(key);
			if(obj != null){
				sbSelection.append(" and " + key + " =?");
				values.add(obj.toString());
			}
		}
		whereClause = sbSelection.toString();

		String[] strings = values.toArray(new String[values.size()]);
		return this.database.delete(tableName, whereClause, strings);
	}

	public Integer deleteByColumn(String columnName, String columnValue) {
		String where = columnName + "=?";
		return this.database.delete(tableName, where, new String[]{columnValue});
	}
	@Override
	public Integer deleteAll() {
		// A null where clause deletes all rows; the return value is the number deleted.
		return this.database.delete(tableName, null, null);
	}

	/**
	 * Walks only the fields mapped by mapColumns, keyed by Column.columnName or the field name;
	 * null fields are omitted.
	 */
	public final Map<String,Object> toValueMap(T entity){
		Map<String,Object> valueMap = new HashMap<String,Object>();
		String value = null;
		for(Field field : columnFields.values()){
			Column anColumn = field.getAnnotation(Column.class);
			String columnName = anColumn != null?anColumn.columnName():field.getName();
			try {
				Object obj = field.get(entity);
				if(obj == null) continue;
				// Fields flagged toBytes = 1 are Java-serialized and stored as Base64 text; on a
				// serialization error an empty string is stored instead.
				if(anColumn.toBytes() == 1){//对象
					try{
						ByteArrayOutputStream bos=new ByteArrayOutputStream();
						ObjectOutputStream oos=new ObjectOutputStream(bos);
						oos.writeObject(obj);
						oos.flush();
						byte[] buf = bos.toByteArray();
						oos.close();
						bos.close();
						value = Base64.encodeToString(Arrays.copyOf(buf, buf.length), Base64.DEFAULT);
					}
					catch(Exception ex){
						ex.printStackTrace();
						value = "";
					}
				}
				else{
					// Other values are stored as text, so booleans become "true"/"false", which
					// cursorToList compares against when reading.
					value = obj.toString();
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			valueMap.put(columnName, value);
		}
		return valueMap;
	}
	/**
	 * The cursor is read from its current position to the end and is not closed here; callers
	 * close it. A null cursor gives an empty list.
	 */
	public final List<T> cursorToList(Cursor cursor, T entity){
		List<T> list = new ArrayList<T>();
		if(cursor == null)
			return list;
		ByteArrayInputStream is;
		
		while(cursor.moveToNext()){
			try {
				@SuppressWarnings("unchecked")
				T target = (T) entity.getClass().newInstance();
				
				for(Map.Entry<String, Field> entry : columnFields.entrySet()){
					Integer index = cursor.getColumnIndex(entry.getKey());
					Field field = entry.getValue();
					Class<?> clazz = field.getType();
					// Columns absent from this cursor, such as those left out of a column
					// projection, keep the new instance's defaults.
					if(index == -1) continue;
					if(clazz == String.class)
						field.set(target, cursor.getString(index));
					else if(clazz == Double.class)
						field.set(target, cursor.getDouble(index));
					else if(clazz == double.class)
						field.set(target, cursor.getDouble(index));
					else if(clazz == Integer.class)
						field.set(target, cursor.getInt(index));
					else if(clazz == int.class)
						field.set(target, cursor.getInt(index));
					else if(clazz == Long.class)
						field.set(target, cursor.getLong(index));
					else if(clazz == long.class)
						field.set(target, cursor.getLong(index));
					else if(clazz == byte[].class)
						field.set(target, cursor.getBlob(index));
					else if(clazz == Float.class)
						field.set(target, cursor.getFloat(index));
					else if(clazz == float.class)
						field.set(target, cursor.getFloat(index));
					else if(clazz == boolean.class)
						field.set(target, cursor.getString(index).equals("true"));
					else if(clazz == Boolean.class)
						field.set(target, cursor.getString(index).equals("true"));
					else{
						// Types not listed above are set only when toBytes is 1 and the text is
						// non-empty; otherwise the field keeps its default.
						Column anColumn = field.getAnnotation(Column.class);
						if(anColumn.toBytes() == 1){
							String value = cursor.getString(index);
							if(!TextUtils.isEmpty(value)){
								byte[] buf = Base64.decode(value, Base64.DEFAULT);
								is = new ByteArrayInputStream(buf);
								try{
									ObjectInputStream ois=new ObjectInputStream(is);
									Object obj = ois.readObject();
									field.set(target, obj);
									ois.close();
									is.close();
								}
								catch(Exception ex){
									ex.printStackTrace();
								}
							}
						}
					}
				}
				list.add(target);
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		
		return list;
	}

	public abstract String createTableSql(T entity, String suffix);
	
	/**
	 * Returns "" for an empty name or map. Fields named "id" (type "integer") and "name" (type
	 * "varchar", len 20) give "create table if not exists t(id integer,name varchar(20))", in map
	 * iteration order.
	 */
	public String buildCreateTableSql(String table, Map<String,Field> fields){
		if(TextUtils.isEmpty(table) || fields == null || fields.isEmpty())
			return "";

		StringBuffer sb = new StringBuffer();
		sb.append("create table if not exists");
		sb.append(" ");
		sb.append(table); // table
		boolean started = false;
		int processCount = 0;
		
		for(Map.Entry<String, Field> fieldEntry : fields.entrySet()){
			Field field = fieldEntry.getValue();

			if(!started){
				sb.append("(");
				started = true;
			}
			Column annotation = field.getAnnotation(Column.class);
			if(annotation != null){
				String columnName = annotation.columnName();
				String type = annotation.type();
				int length = annotation.len();
				// The closing parenthesis is written when the count of written columns reaches
				// fields.size() - 1, so pass annotated fields only, e.g. from
				// filterAnnotatedFields.
				sb.append(columnName).append(" ").append(type).append(length > 0 ? "(" + length + ")" : "").append(processCount == fields.size() - 1 ? ")":",");
				processCount++;
			}
		}
		return sb.toString();
	}
	public final void mapColumns(){
		// "limit 1,0" returns no rows, yet the cursor still reports the table's column names.
		String sSQL = "select * from " + tableName + " limit 1,0";
		Cursor cursor = database.rawQuery(sSQL, null);
		if(cursor != null){
			String[] columns = cursor.getColumnNames();
			List<Field> fields = new ArrayList<>();
			Class<?> clazz = entityClass;
			// Collects fields from the entity class and then each superclass, so a subclass field
			// is checked first when names match.
			while(clazz != null){
				Field[] declaredFields = clazz.getDeclaredFields();
				fields.addAll(Arrays.asList(declaredFields));
				clazz = clazz.getSuperclass(); //get extends class private field
			}
			if(fields.size() > 0){
				for (Field field : fields) {
					if(field != null){
						field.setAccessible(true); //allow access to non-public fields
					}
				}
			}
			
			if(fields.size() > 0){
				for(String column : columns){
					Field field  = null;
					for(Field f : fields){
						// A field matches a column by its Column.columnName, or by its own name
						// when not annotated.
						String fName = f.getAnnotation(Column.class) != null?f.getAnnotation(Column.class).columnName():f.getName();
						if(fName.equals(column)){
							field = f;
							break;
						}
					}
					
					if(field != null)
						columnFields.put(column, field);
				}
				cursor.close();
			}
		
		}
	}
	/**
	 * Keeps only fields that carry a Column annotation, keyed by field name rather than the
	 * incoming keys.
	 */
	public Map<String,Field> filterAnnotatedFields(Map<String,Field> fields){
		Map<String,Field> ret = new HashMap<String,Field>();
		if(fields != null && !fields.isEmpty()){
			for(Map.Entry<String, Field> entry : fields.entrySet()){
				Field field = entry.getValue();
				Column anColumn = field.getAnnotation(Column.class);
				if(anColumn != null)
					ret.put(field.getName(), field);
			}
		}
		return ret;
	}
	/**
	 * suffix must not be null. If the database is given but closed, returns false and leaves
	 * initialized unset so a later call can retry.
	 */
	public synchronized boolean init(Class<T> clazzEntity, SQLiteDatabase db, String suffix){
		if(initialized) return initialized;
	
		// Hyphens are removed from the suffix before it is used, e.g. "ab-cd" becomes "abcd".
		suffix = suffix.replaceAll("-","");
		this.database = db;
		this.entityClass = clazzEntity;
		if(this.database != null && this.database.isOpen() == false){
			return false;
		}
		String sql = "";
		if(this.entityClass.getAnnotation(Table.class) != null)
			tableName = this.entityClass.getAnnotation(Table.class).value()+ suffix;
		else
			tableName = this.entityClass.getSimpleName().toLowerCase()+ suffix;

		// With Table value "user" and suffix "1", tableName becomes "\"user1\""; every query uses
		// this quoted form.
		tableName = "\"" + tableName + "\"";

		try {
			// Subclasses receive a fresh instance and the cleaned suffix; if they return empty
			// SQL, no statement runs.
			sql = createTableSql(this.entityClass.newInstance(),suffix);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		if(!TextUtils.isEmpty(sql)){
			this.database.execSQL(sql);
		}
		// Must be created before mapColumns, which fills it.
		columnFields = new TreeMap<String, Field>();
		mapColumns();
		initialized = true;
		return initialized;
	}
	

}
