/*
 * Retrofit interface that HttpUtil turns into a proxy. Each method takes its endpoint through
 * @Url, so one interface serves every path in Api. Parameters travel as form fields for POST and
 * PATCH and as query parameters for GET and DELETE. Every method except getDownloadFile returns
 * the body as a raw String for HttpUtil to parse.
 */
package com.selnetix.syt.retrofit;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface HttpService {
    @FormUrlEncoded
    @POST
    Call<String> postRequestData(@HeaderMap Map<String, String> headers, @Url String url, @FieldMap LinkedHashMap<String, Object> params);

    @FormUrlEncoded
    @PATCH
    Call<String> patchRequestData(@HeaderMap Map<String, String> headers, @Url String url, @FieldMap LinkedHashMap<String, Object> params);

    @GET
    Call<String> getRequestData(@HeaderMap Map<String, String> headers, @Url String url, @QueryMap LinkedHashMap<String, Object> params);

    @DELETE
    Call<String> deleteRequestData(@HeaderMap Map<String, String> headers, @Url String url, @QueryMap LinkedHashMap<String, Object> params);

    /**
     * Returns the undecoded body, with no header map, for file downloads.
     */
    @GET
    Call<ResponseBody> getDownloadFile(@Url String url);

    @Multipart
    @POST
    Call<String> postUploadFile(@HeaderMap Map<String, String> headers, @Url String url, @Part List<MultipartBody.Part> photos);
}
