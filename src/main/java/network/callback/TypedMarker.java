package network.callback;

/**
 * 指定了数据类型的回调接口
 * @param <T>
 */
public interface TypedMarker<T> {
}
