/*
 * Declares the Retrofit calls for the law library and favourites. Each call is a form-encoded POST
 * whose path is resolved against the base URL the Retrofit instance was built with, and each
 * returns an RxJava Observable of the parsed response. List results arrive wrapped in ExListBean,
 * and addFavourite's result arrives in BaseBean. Every call sends a token field, and all of them
 * except getAreaAndCity also send accessToken.
 */
package com.vellefen.jianxunapp.module.library.api;

import com.vellefen.jianxunapp.common.bean.BaseBean;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.module.library.bean.AreaAndCityBean;
import com.vellefen.jianxunapp.module.library.bean.LawBean;
import com.vellefen.jianxunapp.module.library.bean.LawCateBean;
import com.vellefen.jianxunapp.module.library.bean.LawFileBean;
import com.vellefen.jianxunapp.module.library.bean.LawTypeBean;
import com.vellefen.jianxunapp.module.project.bean.FavouriteBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface LawApi {
    /**
     * These Observables are cold, so no request goes out until something subscribes.
     */
    @FormUrlEncoded
    @POST("lawTypeList.do")
    Observable<ExListBean<LawTypeBean>> lawTypeList(@Field("accessToken") String accessToken, @Field("token") String token);

    @FormUrlEncoded
    @POST("lawCateList.do")
    Observable<ExListBean<LawCateBean>> lawCateList(@Field("accessToken") String accessToken, @Field("token") String token);

    /**
     * Paging uses currentPage and showCount, both sent as strings. A filter passed as null is left
     * out of the form body, because Retrofit skips null field values.
     */
    @FormUrlEncoded
    @POST("lawList.do")
    Observable<ExListBean<LawBean>> lawList(@Field("cateId") String cateId, @Field("typeId") String typeId, @Field("search") String search, @Field("provinceCode") String provinceCode,@Field("cityCode") String cityCode, @Field("currentPage") String currentPage, @Field("showCount") String showCount, @Field("accessToken") String accessToken, @Field("token") String token);

    @FormUrlEncoded
    @POST("area/getAreaAndCity.do")
    Observable<ExListBean<AreaAndCityBean>> getAreaAndCity(@Field("areaCode") String areaCode, @Field("token") String token);


    @FormUrlEncoded
    @POST("privateLaw/getFileList.do")
    Observable<ExListBean<LawFileBean>> getFileList(@Field("accessToken") String accessToken, @Field("objectId") String objectId, @Field("lawId") String lawId, @Field("token") String token);

    @FormUrlEncoded
    @POST("fav/addFavourite.do")
    Observable<BaseBean> addFavourite(@Field("accessToken") String accessToken, @Field("favTitle") String favTitle, @Field("objId") String objId, @Field("token") String token);

    @FormUrlEncoded
    @POST("fav/checkFavourite.do")
    Observable<ExListBean<FavouriteBean>> checkFavourite(@Field("accessToken") String accessToken, @Field("objId") String objId, @Field("token") String token);


}
