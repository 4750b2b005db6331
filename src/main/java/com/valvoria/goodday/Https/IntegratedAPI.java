/*
 * Declares the server endpoints as Retrofit calls: GET requests for the notice, version, banners,
 * ad lists and weather data keyed by region, grid or name values, plus one form POST. Each method
 * returns a Call that sends nothing until execute or enqueue is invoked. The Gson converter from
 * HttpHelper then turns the JSON body into the declared type.
 */
package com.valvoria.goodday.Https;

import com.valvoria.goodday.Weathers.models.getAdress;
import com.valvoria.goodday.Weathers.models.getFineDusts;
import com.valvoria.goodday.Weathers.models.getLandFcst;
import com.valvoria.goodday.Weathers.models.getMidLandFcst;
import com.valvoria.goodday.Weathers.models.getMidTa;
import com.valvoria.goodday.Weathers.models.getUVIdx;
import com.valvoria.goodday.Weathers.models.getUltraSrtFcst;
import com.valvoria.goodday.Weathers.models.getUltraSrtNcst;
import com.valvoria.goodday.Weathers.models.getVilageFcst;

import java.util.ArrayList;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IntegratedAPI {

    @GET("notice")
    Call<AppNotice> getNotice();

    @GET("version")
    Call<AppVersion> getVersion();

    @GET("banners")
        Call<EndToolBanner> getBanners();

    @GET("bannersnew")
    Call<EndToolBannerNew> getBannersnew();

    @GET("getLandFcst20/{regId}")
    Call<ArrayList<getLandFcst>> getLandFcst( @Path("regId") String regId);

    /**
     * nx and ny are passed as strings and placed in the path as given, with no numeric check.
     */
    @GET("getVilageFcst20/{nx}/{ny}")
    Call<ArrayList<getVilageFcst>> getVilageFcst(@Path("nx") String nx, @Path("ny") String ny);

    @GET("getMidLandFcst20/{regId}")
    Call<ArrayList<getMidLandFcst>> getMidLandFcst( @Path("regId") String regId);

    @GET("getMidTa20/{regId}")
    Call<ArrayList<getMidTa>> getMidTa( @Path("regId") String regId);

    Call<ArrayList<getFineDusts>> getFineDusts(@Path("name") String name);

    @GET("getMsrstnAcctoRltmMesureDnsty20/{no2}/{no3}/{name}")
    Call<ArrayList<getFineDusts>> getFineDusts20(@Path("no2") String no2, @Path("no3") String no3,
                                                      @Path("name") String name);

    @GET("getUVIdx20/{rss}")
    Call<ArrayList<getUVIdx>> getUVIdx( @Path("rss") String rss);

    @GET("getadress/{adressdo}/{adresssi}/{adressdong}")
    Call<ArrayList<getAdress>> getAdress( @Path("adressdo") String adressdo, @Path("adresssi") String adresssi,
                                                 @Path("adressdong") String adressdong);

    /**
     * Sends subject and contents as an application/x-www-form-urlencoded body. Call<Void> discards
     * any response body, so success is judged only by the HTTP status.
     */
    @FormUrlEncoded
    @POST("mail")
    Call<Void> sendMail(@Field("subject") String subject, @Field("contents") String contents);

    @GET("getUltraSrtFcst20/{nx}/{ny}")
    Call<ArrayList<getUltraSrtFcst>> getUltraSrtFcst( @Path("nx") String nx, @Path("ny") String ny);

    @GET("getUltraSrtNcst20/{nx}/{ny}")
    Call<ArrayList<getUltraSrtNcst>> getUltraSrtNcst( @Path("nx") String nx, @Path("ny") String ny);

    /**
     * Unlike the weather endpoints, this returns a single object rather than a list.
     */
    @GET("adbannerlist")
    Call<AdbannerList> getAdbannerlist();

    @GET("adinterlist")
    Call<AdinterList> getAdinterlist();
}
