/*
 * A callback whose success method receives a value of type T; the nested abstract adapter
 * implements it without adding or overriding any method.
 */
package network.callback;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

/**
 * 指定泛型的回调接口，回调中的参数会指定为相应泛型的类型
 * @param <T>
 */
public interface TypedCallback<T> {

    abstract void onError(NetworkReasonEnums reason, String msg);

    abstract void onSuccess(T response);

    /**
     *泛型回调接口的抽象类实现
     */
    abstract class TypedCallbackAdapter<T> implements TypedCallback<T> {

    }
}
