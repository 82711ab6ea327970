/*
 * Wraps OkHttp to send GET requests and multipart POST forms, and delivers the results to a
 * BaseCallBack. get and post build a Request; doRequest then calls onRequestBefore and queues the
 * call. On a 2xx response it reads the body as text, and either passes it through as a String or
 * parses it with Gson into the callback's mType. Parsed results reach onSuccess on the main thread
 * through a Handler, while failures and errors are reported on OkHttp's callback thread.
 * getInstance creates a new helper on each call, and each construction replaces the static client.
 */
package pritalia.tmteam.cn.hyduser.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpHelper {
    private static OkHttpClient okHttpClient;

    /**
     * The handler is bound to the main looper so that callbackSuccess delivers results on the UI
     * thread.
     */
    private Handler mHandler;
    private Gson gson;

    enum HttpType{
        GET,POST
    }

    private OkHttpHelper() {
        okHttpClient = new OkHttpClient();
        gson=new Gson();
        mHandler=new Handler(Looper.getMainLooper());
    }

    public static OkHttpHelper getInstance(){
        return new OkHttpHelper();
    }

    public void get(String url , BaseCallBack baseCallBack){
        Request request = buildRequest(url, null, HttpType.GET);
        doRequest(request,baseCallBack);
    }
    public void post(String url , Map<String,Object> params,BaseCallBack baseCallBack){
        Request request = buildRequest(url, params, HttpType.POST);
        doRequest(request,baseCallBack);
    }
    public void doRequest(final Request request, final BaseCallBack baseCallBack){
        baseCallBack.onRequestBefore(request);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                baseCallBack.onFailure(call,e);
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // onResponse runs for every response, before the status is checked and on the
                // network thread.
                baseCallBack.onResponse(response);
                if (response.isSuccessful()){
                    // string() consumes the body, so it can be read only once, here.
                    String resultJson = response.body().string();//在子线程
                    Log.e("xiaojie","网络访问返回值:"+resultJson);
                    // A callback typed for String receives the raw JSON text without any parsing.
                    if (baseCallBack.mType == String.class){
                        callbackSuccess(baseCallBack, call, response, resultJson);
                    }else{
                        try {
                            Log.e("xiaojie","gson=="+ gson);
                            Object o = gson.fromJson(resultJson, baseCallBack.mType);
                            callbackSuccess(baseCallBack, call, response, o);
                        } catch (JsonSyntaxException e) {
                            // Error code 2 marks a body that Gson could not parse. Code 0, below,
                            // marks a non-2xx status and carries no exception.
                            baseCallBack.onError(call, response, 2, e);
                        }
                    }

                } else{
                    baseCallBack.onError(call,response,0,null);
                    response.close();
                }
            }
        });
    }
    private Request buildRequest(String url,Map<String,Object> params,HttpType httpType){
        Request.Builder builder=new Request.Builder();
        builder.url(url);
        // GET sends no body, so params are used only for POST.
        if (httpType==HttpType.GET){
            builder.get();
        }else if(httpType==HttpType.POST){
            RequestBody requestBody = buildRequestBody(params);
            builder.post(requestBody);
        }

        return builder.build();
    }
    private RequestBody buildRequestBody(Map<String,Object> params) {

        // Every POST body is built as multipart form data.
        MultipartBody.Builder builder=new MultipartBody.Builder().setType(MultipartBody.FORM);

        if (params!=null){
            for(Map.Entry<String,Object> entity:params.entrySet()){
                // Entries with null values are skipped and never sent.
                if(entity.getValue()!=null){
                    if (entity.getValue() instanceof List) {
                        List<File> files= (List<File>) entity.getValue();
                        String key = entity.getKey();
                        Log.e("xiaojie","key"+key);
                        for (File f:files) {

                            builder.setType(MediaType.parse("multipart/form-data"));
                            builder.addFormDataPart(key,f.getName(), RequestBody.create(MediaType.parse("image/*"), f));
                        }
                    }else {
                        // All other values are sent as text through toString, so 5 becomes "5".
                        builder.addFormDataPart(entity.getKey(),entity.getValue().toString());
                    }
                }
            }
        }
        return builder.build();

    }

    private void callbackSuccess(final BaseCallBack baseCallBack, final Call call, final Response response,final Object o){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                baseCallBack.onSuccess(call, response, o);
            }
        });
    }
}
