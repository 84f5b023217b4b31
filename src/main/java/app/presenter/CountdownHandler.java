/*
 * Runs a one-second tick on message code 2. Each tick counts host.retryCount2 down, calls
 * host.queryDevice when the count reaches zero, and then queues the next tick.
 */
package app.presenter;

import android.os.Handler;
import android.os.Message;

/**
 * 每秒倒计时，到0时重新查询设备
 */
class CountdownHandler extends Handler {
  private final DevicePresenter2 host;

  public CountdownHandler(DevicePresenter2 host) {
    this.host = host;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 2) {
      int action = msg.arg1;

      // A count outside 1..maxRetry is reset to maxRetry without firing. For example, with
      // maxRetry 5 and a start at 5, the query fires on the fifth tick, the sixth tick resets the
      // count to 5, and later queries come every sixth tick.
      if (host.retryCount2 > 0 && host.retryCount2 <= host.maxRetry) {
        host.retryCount2--;

        if (host.retryCount2 == 0) {
          // Every follow-up tick is queued with arg1 set to 1, so only a tick that was started
          // with arg1 0 can pass true.
          if (action == 0) {
            host.queryDevice(true);
          } else {
            host.queryDevice(false);
          }
        }
      } else {
        host.retryCount2 = host.maxRetry;
      }

      Message msg1 = new Message();

      msg1.what = 2;
      msg1.arg1 = 1;

      // The next tick is posted to host.timeoutHandler with a 1000 ms delay.
      host.timeoutHandler.sendMessageDelayed(msg1, 1000);
    }
  }
}
