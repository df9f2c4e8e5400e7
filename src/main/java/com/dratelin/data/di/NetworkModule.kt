package com.dratelin.data.di

import com.dratelin.data.daos.attachment.RemoteAttachmentDao
import com.dratelin.data.daos.notification.RemoteNotificationsDao
import com.dratelin.data.daos.offlinevideos.RemoteOfflineVideosDao
import com.dratelin.data.daos.partner_content_library.ContentLibraryDao
import com.dratelin.data.daos.profile.RemoteProfileDao
import com.dratelin.data.daos.settings.RemoteSettingsDao
import com.dratelin.data.daos.user.RemoteUserDao
import com.dratelin.data.moshi.enums.JsonEnumAdapterFactory
import com.dratelin.data.network.intercepters.AppVersionInterceptor
import com.dratelin.data.network.intercepters.BundleIdInterceptor
import com.dratelin.data.network.intercepters.GeneralInterceptor
import com.dratelin.data.network.intercepters.RefreshTokenInterceptor
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The API client: OkHttp with the request interceptors, Moshi, and Retrofit on the base URL that
 * the setting [BASE_URL_PROPERTY] names.
 */
@Module
object NetworkModule {

    /** The system property that holds the API's base URL. */
    const val BASE_URL_PROPERTY = "dratelin.baseUrl"
    private const val DEFAULT_BASE_URL = "http://localhost:8080/api/"

    @Provides
    @Singleton
    fun provideMoshi(): Moshi =
        Moshi.Builder().add(JsonEnumAdapterFactory()).add(KotlinJsonAdapterFactory()).build()

    @Provides
    @Singleton
    fun provideGson(): Gson = Gson()

    @Provides
    @Singleton
    internal fun provideOkHttpClient(
        generalInterceptor: GeneralInterceptor,
        appVersionInterceptor: AppVersionInterceptor,
        bundleIdInterceptor: BundleIdInterceptor,
        refreshTokenInterceptor: RefreshTokenInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(generalInterceptor)
        .addInterceptor(appVersionInterceptor)
        .addInterceptor(bundleIdInterceptor)
        .addInterceptor(refreshTokenInterceptor)
        .build()

    @Provides
    @Singleton
    fun provideRetrofit(client: OkHttpClient, moshi: Moshi): Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    @Provides
    fun provideRemoteUserDao(retrofit: Retrofit): RemoteUserDao = retrofit.create(RemoteUserDao::class.java)

    @Provides
    fun provideRemoteNotificationsDao(retrofit: Retrofit): RemoteNotificationsDao =
        retrofit.create(RemoteNotificationsDao::class.java)

    @Provides
    fun provideRemoteProfileDao(retrofit: Retrofit): RemoteProfileDao =
        retrofit.create(RemoteProfileDao::class.java)

    @Provides
    fun provideContentLibraryDao(retrofit: Retrofit): ContentLibraryDao =
        retrofit.create(ContentLibraryDao::class.java)

    @Provides
    fun provideRemoteSettingsDao(retrofit: Retrofit): RemoteSettingsDao =
        retrofit.create(RemoteSettingsDao::class.java)

    @Provides
    fun provideRemoteOfflineVideosDao(retrofit: Retrofit): RemoteOfflineVideosDao =
        retrofit.create(RemoteOfflineVideosDao::class.java)

    @Provides
    fun provideRemoteAttachmentDao(retrofit: Retrofit): RemoteAttachmentDao =
        retrofit.create(RemoteAttachmentDao::class.java)
}
