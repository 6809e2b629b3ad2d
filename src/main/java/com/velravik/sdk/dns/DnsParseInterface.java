/*
 * Declares a Retrofit POST to a full URL supplied per call, carrying a DNS parse request and
 * returning the response as a Call or an RxJava Observable.
 */
package com.velravik.sdk.dns;

import com.velravik.sdk.http.annotation.ApiVersion;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V3)
public interface DnsParseInterface {

  @POST
  Call<DnsParseResponse> parseDns(@Url String hostUrl, @Body DnsParseRequest request);

  @POST
  Observable<DnsParseResponse> rxParseDns(@Url String hostUrl, @Body DnsParseRequest request);
}
