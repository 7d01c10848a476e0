/*
 * Checks the shared Retrofit client against the test backend, and the mapping of exceptions to
 * user-facing messages. callTotalMoney sends one request and blocks until either callback appends
 * to results. Each call therefore adds its entry in call order: the response code on success, or
 * the parsed error text on failure.
 */
package com.base.network.retrofit;

import com.base.base.TokenSp;
import com.base.base.bean.BaseBean;
import com.base.network.exception.ExceptionHandler;
import com.google.gson.JsonParseException;
import com.selvanor.zhiuser.ServiceApi;
import com.selvanor.zhiuser.testing.AppTestCase;

import org.junit.Test;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.DisposableObserver;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;

/** The network layer every job rests on: the login token rides along, and failures read as text a user understands. */
public class HttpUtilTest extends AppTestCase {

    /**
     * Shared by every call in a test; each call waits for it to grow by one entry.
     */
    private final List<Object> results = new ArrayList<>();

    private void callTotalMoney() {
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class).getTotalMoney(),
                new DisposableObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean value) {
                        results.add(value.getCODE());
                    }

                    @Override
                    public void onError(Throwable e) {
                        results.add(ExceptionHandler.parseError(e).parseErrorMsg());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // The size is read after subscribing, and waiting for it to grow makes the call
        // synchronous for the test, whichever callback fires.
        int before = results.size();
        waitUntil(() -> results.size() > before);
    }

    @Test
    public void everyRequestCarriesTheStoredToken() {
        loginAs("13800000001");
        callTotalMoney();
        TokenSp.setSpToken("");
        callTotalMoney();
        backend.stop();
        callTotalMoney();
        // Expected sequence: code 0 with the login token, code 1001 once the stored token is
        // cleared, and the connection-failure text once the backend is stopped.
        assertEquals("[0, 1001, 网络连接失败，请检查网络]", results.toString());
    }

    @Test
    public void failuresReadAsText() {
        // Each exception kind maps to its own text: a timeout, an HTTP status (502 appears in the
        // message), a JSON parse error, and anything else as unknown.
        assertEquals("网络连接超时，请稍后重试", ExceptionHandler.parseError(new SocketTimeoutException()).parseErrorMsg());
        assertEquals("网络错误(502)", ExceptionHandler.parseError(
                new HttpException(Response.error(502, ResponseBody.create(null, "")))).parseErrorMsg());
        assertEquals("数据解析错误", ExceptionHandler.parseError(new JsonParseException("x")).parseErrorMsg());
        assertEquals("未知错误", ExceptionHandler.parseError(new IllegalStateException()).parseErrorMsg());
    }
}
