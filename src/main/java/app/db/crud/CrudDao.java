package app.db.crud;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;
import java.util.Map;

/**
 * The store of one annotated entity's table; app.db.dao.BaseDao implements it.
 */
public interface CrudDao<T> {

	boolean init(Class<T> clazzEntity, SQLiteDatabase db, String suffix);

	Long insert(T entity);

	Long insertAll(List<T> list);

	Long insertIfNotExists(T entity);

	T queryFirstByFields(T entity, String[] fields, String[] values, String[] columns,
			String orderBy, String limit);

	List<T> queryByFields(T entity, String[] fields, String[] values, String[] columns,
			String orderBy, String limit);

	List<T> queryNotIn(T entity, String[] fields, String[] values, String[] columns,
			String orderBy, String limit);

	List<T> queryIn(T entity, String[] fields, String[] values, String[] columns,
			String orderBy, String limit);

	List<T> queryByExample(T entity);

	T findFirst(T entity);

	Integer updateByExample(T entityNew, T entityOldExample);

	Integer updateByMap(Map<String, Object> sourceMap, Map<String, Object> whereMap);

	Integer deleteByExample(T entity);

	Integer deleteByColumn(String columnName, String columnValue);

	Integer deleteAll();
}
