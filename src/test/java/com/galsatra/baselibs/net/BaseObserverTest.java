/*
 * Checks which callbacks BaseObserver fires, and in what order, for each outcome of a request. An
 * anonymous IView and an anonymous BaseObserver subclass both append to the shared calls list, so
 * each test asserts one ordered trace. deliver() imitates an Rx subscription by calling
 * onSubscribe and then onNext with a Gson-parsed envelope. The expected traces show that loading
 * is shown on subscribe and hidden on the next value. Status 1 then goes to onSuccess, 0 goes to
 * onError with the message, false and the status, and -2 reaches neither callback.
 */
package com.galsatra.baselibs.net;

import static org.junit.Assert.assertEquals;

import com.galsatra.baselibs.mvp.IView;
import com.google.gson.Gson;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How BaseObserver routes the envelope's outcomes to its callbacks. */
@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {

  /**
   * A new list for each test, because JUnit creates a fresh test instance per test method.
   */
  private final List<String> calls = new ArrayList<>();

  private final IView view = new IView() {
    @Override public void showLoading() { calls.add("showLoading"); }
    @Override public void hideLoading() { calls.add("hideLoading"); }
    @Override public void showMessage(String message) { calls.add("showMessage"); }
    @Override public void showError(String msg) { calls.add("showError"); }
  };

  private final BaseObserver<String> observer = new BaseObserver<String>(view) {
    @Override public void onSuccess(BaseHttpResult<String> result) { calls.add("success:" + result.getData()); }
    @Override public void onError(String message, boolean isHttp, int code) {
      calls.add("error:" + message + ":" + isHttp + ":" + code);
    }
  };

  private void deliver(String json) {
    // Only onSubscribe records showLoading, so it must come before onNext for the expected trace.
    observer.onSubscribe(null);
    // The raw BaseHttpResult.class leaves data untyped, so the JSON string "D" comes back as the
    // String that success:D prints.
    observer.onNext(new Gson().fromJson(json, BaseHttpResult.class));
  }

  @Test
  public void successReachesOnSuccess() {
    deliver("{\"status\":1,\"message\":\"ok\",\"data\":\"D\"}");
    assertEquals("[showLoading, hideLoading, success:D]", calls.toString());
  }

  @Test
  public void businessFailureCarriesMessageAndStatus() {
    deliver("{\"status\":0,\"message\":\"wrong code\"}");
    assertEquals("[showLoading, hideLoading, error:wrong code:false:0]", calls.toString());
  }

  @Test
  public void loggedInElsewhereReachesNeitherCallback() {
    deliver("{\"status\":-2,\"message\":\"elsewhere\"}");
    assertEquals("[showLoading, hideLoading]", calls.toString());
  }

  @Test
  public void networkErrorIsFlaggedAsHttp() {
    // No onSubscribe happens here, so there is no showLoading. Each onError adds hideLoading and
    // then one error entry, which gives four entries for two throwables. Both carry code -1, and
    // only the ConnectException is flagged as http.
    observer.onError(new ConnectException("refused"));
    observer.onError(new IllegalStateException("bug"));
    assertEquals(4, calls.size());
    assertEquals("hideLoading", calls.get(0));
    assertEquals(true, calls.get(1).endsWith(":true:-1"));
    assertEquals(true, calls.get(3).endsWith(":false:-1"));
  }
}
