/*
 * A runtime error carrying the server's message; building it from code 100 also schedules
 * ForceLogoutTask on the SDK activity's UI thread.
 */
package com.m5399.sy.data.http;

import com.m5399.sy.sdk.SdkContext;

public class HttpException extends RuntimeException {

  public HttpException(int code, String msg) {
    this(handleCode(code, msg));
  }

  public HttpException(String msg) {
    super(msg);
  }

  private static String handleCode(int code, String msg) {
    switch (code) {
      case 100:
        SdkContext.activity.runOnUiThread(new ForceLogoutTask());
        break;
    }
    return msg;
  }
}
