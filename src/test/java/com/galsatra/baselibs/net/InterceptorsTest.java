/*
 * Runs a real OkHttp client with TokenInterceptor and then ParameterSignInterceptor in front of a
 * last interceptor. That last interceptor captures the final request and answers with a canned 200
 * JSON reply, so nothing reaches the network. The POST test shows the form fields reordered by
 * name, followed by the token, a timestamp and a sign field. The sign is the lowercased
 * SecureUtils.digest of those pairs joined with &, plus an appkey that never appears in the body.
 * The GET test shows the token added to the query string beside the existing parameters.
 */
package com.galsatra.baselibs.net;

import static org.junit.Assert.assertEquals;

import com.galsatra.baselibs.net.interceptor.ParameterSignInterceptor;
import com.galsatra.baselibs.net.interceptor.TokenInterceptor;
import com.galsatra.baselibs.utils.SecureUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;

/** What the app's interceptors add to a request and how they sign it, in the order BaseRetrofit installs them. */
public class InterceptorsTest {

  /**
   * Set by the last interceptor on each send, so it holds the request exactly as the two
   * interceptors left it.
   */
  private Request sent;

  private Request send(Request request) throws Exception {
    HashMap<String, Object> token = new HashMap<>();
    token.put("token", "T1");
    // The token interceptor comes first, so the token is already in the form when the signer reads
    // it and is covered by the sign.
    OkHttpClient client = new OkHttpClient.Builder()
        .addInterceptor(new TokenInterceptor(token))
        .addInterceptor(new ParameterSignInterceptor())
        .addInterceptor(chain -> {
          sent = chain.request();
          return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(200).message("OK")
              .body(ResponseBody.create(MediaType.get("application/json"), "{}")).build();
        })
        .build();
    // The canned body is closed so the response is released; only the captured request matters.
    client.newCall(request).execute().close();
    return sent;
  }

  @Test
  public void postFormGetsTokenTimestampAndSignOverSortedFields() throws Exception {
    FormBody form = new FormBody.Builder().add("b", "2").add("a", "hello world").build();
    FormBody body = (FormBody) send(new Request.Builder().url("http://127.0.0.1/api/x").post(form).build()).body();

    List<String> names = new ArrayList<>();
    for (int i = 0; i < body.size(); i++) {
      names.add(body.name(i));
    }
    assertEquals(java.util.Arrays.asList("a", "b", "token", "timestamp", "sign"), names);
    assertEquals("hello world", body.value(0));
    assertEquals("T1", body.value(2));
    // The timestamp is generated while sending, so the expected sign can only be rebuilt from the
    // value read back out of the body.
    String timestamp = body.value(3);
    // The values go in unencoded ("hello world" keeps its space), and appkey sits between token
    // and timestamp even though the body has no appkey field.
    String expected = SecureUtils.digest("a=hello world&b=2&token=T1&appkey=YOUR_APP_KEY&timestamp=" + timestamp).toLowerCase();
    assertEquals(expected, body.value(4));
  }

  @Test
  public void getCarriesTheTokenInItsQuery() throws Exception {
    // A GET has no form body, so only the token in the URL query is checked, beside the untouched
    // id=7.
    Request request = send(new Request.Builder().url("http://127.0.0.1/api/x?id=7").build());
    assertEquals("T1", request.url().queryParameter("token"));
    assertEquals("7", request.url().queryParameter("id"));
  }
}
