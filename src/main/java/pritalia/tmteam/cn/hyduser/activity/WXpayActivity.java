/*
 * Starts a WeChat in-app payment for one order. onCreate reads the oid, count and names extras
 * from the launching intent, registers the WeChat API handle, and posts those three values to the
 * payment server through OkHttpHelper. The reply is parsed into a WXBean. Its fields are copied
 * into a PayReq that api.sendReq hands to WeChat, and then the activity closes itself. The payment
 * outcome is not received here. If the request fails, the activity only logs and stays open.
 */
package pritalia.tmteam.cn.hyduser.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import pritalia.tmteam.cn.hyduser.R;
import pritalia.tmteam.cn.hyduser.bean.WXBean;
import pritalia.tmteam.cn.hyduser.http.OkHttpHelper;
import pritalia.tmteam.cn.hyduser.http.SpotsCallBack;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 微信的支付方式
 */

public class WXpayActivity extends Activity {
    /**
     * Created and registered in onCreate before the request is posted, then used again in
     * onSuccess to send the payment request.
     */
    private IWXAPI api;
    public Context mContext;
    public String oid;
    public String count;
    public String names;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay);
        mContext = this;
        // Extras are read as strings. A missing one comes back null and is still put into the
        // request map below.
        oid = getIntent().getStringExtra("oid");
        count = getIntent().getStringExtra("count");
        names = getIntent().getStringExtra("names");
        Log.e("xiaojie", "oid" + oid + "count" + count + "names" + names);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Registers the app with WeChat so that the later sendReq in onSuccess can reach the
        // WeChat client.
        api.registerApp("YOUR_WECHAT_APP_ID");

        String url = "https://www.payshop.example/wapayhyd.php";
        Log.e("xiaojie", url);
        Map<String, Object> map = new HashMap<>();
        map.put("oid", oid);
        map.put("count", count);
        map.put("names", names);
        OkHttpHelper.getInstance().post(url, map, new SpotsCallBack<WXBean>(mContext) {
            @Override
            public void onSuccess(Call call, Response response, WXBean wxBean) {
                // Every field except packageValue and extData comes straight from the server
                // reply. The server computes sign over these values, so they must be sent
                // unchanged for WeChat to accept the request.
                PayReq req = new PayReq();
                req.appId = wxBean.getAppid();
                Log.e("xiaojie", "wxBean" + wxBean.getAppid());
                req.partnerId = wxBean.getPartnerid();
                Log.e("xiaojie", "partnerId" + wxBean.getPartnerid());
                req.prepayId = wxBean.getPrepayid();
                Log.e("xiaojie", "prepayId" + wxBean.getPrepayid());
                req.nonceStr = wxBean.getNoncestr();
                Log.e("xiaojie", "nonceStr" + wxBean.getNoncestr());
                req.timeStamp = wxBean.getTimestamp();
                Log.e("xiaojie", "timeStamp" + wxBean.getTimestamp());
                // packageValue is the fixed string here and is not taken from getPackageX, which
                // is only logged.
                req.packageValue = "Sign=WXPay";
                Log.e("xiaojie", "packageValue" + wxBean.getPackageX());
                req.sign = wxBean.getSign();
                Log.e("xiaojie", "sign" + wxBean.getSign());
                req.extData = "app data";
                Toast.makeText(WXpayActivity.this, "正常调起支付", Toast.LENGTH_SHORT).show();
                // Hands the request to the WeChat app. The activity finishes right after, so
                // nothing here waits for the payment result.
                api.sendReq(req);
                Log.e("xiaojie", "支付");
                finish();
            }

            @Override
            public void onError(Call call, Response response, int code, Exception e) {
                // A non-2xx status arrives with code 0 and no exception.
                if (e != null) {
                    e.printStackTrace();
                }
                // Nothing is shown to the user and finish is not called, so the blank activity
                // stays on screen after a failure.
                Log.e("xiaojie", "json错误");
            }
        });
    }
}
