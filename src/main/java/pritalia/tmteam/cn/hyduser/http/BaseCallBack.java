/*
 * Reads the type argument named by the concrete subclass at construction and keeps it in mType;
 * the five abstract hooks cover the stages of one request.
 */
package pritalia.tmteam.cn.hyduser.http;

import com.google.gson.internal.$Gson$Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttpHelper 的回调，mType 是子类给出的泛型类型，Gson 按它解析返回值
 */
public abstract class BaseCallBack<T> {
    public Type mType;

    public BaseCallBack() {
        // This works only on a subclass that names T. For example, an anonymous new
        // SpotsCallBack<ShopInfoBean>(context){...} gives mType ShopInfoBean, while a raw subclass
        // makes the cast below throw ClassCastException.
        Type superclass = getClass().getGenericSuperclass();
        mType = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
    }

    public abstract void onRequestBefore(Request request);

    public abstract void onFailure(Call call, IOException e);

    public abstract void onResponse(Response response);

    public abstract void onSuccess(Call call, Response response, T t);

    public abstract void onError(Call call, Response response, int code, Exception e);
}
