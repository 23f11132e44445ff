/*
 * HttpException subtype that AccountManager passes to onError when no user is logged in.
 */
package com.m5399.sy.data;

import com.m5399.sy.data.http.HttpException;

public class UserException extends HttpException {

    public UserException(String detailMessage) {
        super(detailMessage);
    }

}
