/*
 * Ties one SpotsDialog to a request: onRequestBefore shows it, and onFailure and onResponse both
 * dismiss it.
 */
package pritalia.tmteam.cn.hyduser.http;

import android.content.Context;

import java.io.IOException;

import dmax.dialog.SpotsDialog;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求期间显示加载框，onSuccess 和 onError 由调用方实现
 */
public abstract class SpotsCallBack<T> extends BaseCallBack<T> {
    private SpotsDialog mDialog;

    public SpotsCallBack(Context context) {
        // Each callback instance builds and owns its own dialog from the given context.
        mDialog = new SpotsDialog(context);
    }

    @Override
    public void onRequestBefore(Request request) {
        mDialog.show();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        mDialog.dismiss();
    }

    @Override
    public void onResponse(Response response) {
        mDialog.dismiss();
    }
}
