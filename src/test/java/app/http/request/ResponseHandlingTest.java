package app.http.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllBalance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.login.CmdResponseCallback;
import app.net.callback.BalanceCallback;
import app.net.callback.JsonMultimediaCallback;
import com.calrolix.ffb.libcomentity.CmdEntity;
import network.callback.TypedCallback;

/**
 * How HttpClientManager sorts a platform answer before the caller sees it, and how a JSON
 * callback turns a good answer into the entity its TypedCallback expects.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseHandlingTest {

    private Context context;

    /** What the caller's TypedCallback received. */
    static class Result implements TypedCallback<Object> {
        AllBalance balance;
        NetworkReasonEnums reason;
        String msg;

        @Override
        public void onSuccess(Object response) {
            balance = (AllBalance) response;
        }

        @Override
        public void onError(NetworkReasonEnums reason, String msg) {
            this.reason = reason;
            this.msg = msg;
        }
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        HttpClientManager.getInstance().context = context;
    }

    private Result answer(String response) {
        Result result = new Result();
        HttpClientManager.getInstance().handleResponse("/GetDateServices.asmx/GetDate?method=GetBalance", response,
                new BalanceCallback(result, context), false);
        return result;
    }

    @Test
    public void goodAnswerReachesTypedCallbackAsParsedEntity() {
        Result result = answer("{\"success\":true,\"data\":[{\"Balance\":\"12.50\",\"ServicePrice\":\"3\"}]}");

        assertNull(result.reason);
        assertEquals("12.50", result.balance.getData().get(0).Balance);
        assertEquals("3", result.balance.getData().get(0).ServicePrice);
    }

    @Test
    public void platformFailureIsReturnFalseWithGeneralText() {
        Result result = answer("{\"success\":false,\"errorCode\":\"77\",\"errorDescribe\":\"x\"}");

        assertNull(result.balance);
        assertEquals(NetworkReasonEnums.RETURNFALSE, result.reason);
        assertEquals(String.format(context.getString(R.string.str_get_fail), context.getString(R.string.str_please_try_again)),
                result.msg);
    }

    @Test
    public void malformedAnswerIsDataError() {
        String formatError = context.getString(R.string.str_data_format_error);

        Result notJson = answer("{\"success\":tr");
        assertEquals(NetworkReasonEnums.DATA_ERROR, notJson.reason);
        assertEquals(formatError, notJson.msg);

        Result page = answer("<html><body>error</body></html>");
        assertEquals(NetworkReasonEnums.DATA_ERROR, page.reason);
        assertEquals(formatError, page.msg);
        assertNull(page.balance);
    }

    /** A command's or a voice upload's reply that lacks its fields reaches the caller as a data error. */
    @Test
    public void unreadableCommandOrVoiceReplyIsDataError() {
        String url = "/GetDateServices.asmx/GetDate";
        Result command = new Result();
        HttpClientManager.getInstance().handleResponse(url, "{\"success\":true,\"data\":[]}",
                new CmdResponseCallback(new CmdEntity("862000000000003", "PARAM", "", "", ""), command), false);
        Result voice = new Result();
        HttpClientManager.getInstance().handleResponse(url,
                "{\"success\":true,\"data\":[{\"FileName\":\"v1.amr\",\"Time\":\"later\",\"Id\":\"8\"}]}",
                new JsonMultimediaCallback(voice), false);

        for (Result result : new Result[] {command, voice}) {
            assertEquals(NetworkReasonEnums.DATA_ERROR, result.reason);
            assertEquals(context.getString(R.string.str_data_format_error), result.msg);
        }
    }
}
