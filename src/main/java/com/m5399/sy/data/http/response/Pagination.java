/*
 * Extends the response envelope with paging counters that Gson fills from the lastPage,
 * currentPage, perPage and total keys.
 */
package com.m5399.sy.data.http.response;

import com.google.gson.annotations.SerializedName;

public class Pagination extends Response {
  @SerializedName("lastPage") public int lastPage;

  @SerializedName("currentPage") public int currentPage;

  @SerializedName("perPage") public int perPage;

  @SerializedName("total") public int total;
}
