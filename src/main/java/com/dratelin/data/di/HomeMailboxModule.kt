/*
 * Binds the mailbox and home repositories. Each is built on a Retrofit service created right here
 * from the shared Retrofit, rather than one provided on its own. Neither binding is scoped, so
 * every injection gets a new repository and a new service proxy.
 */
package com.dratelin.data.di

import com.dratelin.data.daos.home.RemoteHomeDao
import com.dratelin.data.daos.mailbox.RemoteMailboxDao
import com.dratelin.data.repositories.home.HomeRepository
import com.dratelin.data.repositories.home.HomeRepositoryImpl
import com.dratelin.data.repositories.mailbox.MailboxRepository
import com.dratelin.data.repositories.mailbox.MailboxRepositoryImpl
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/** The mailbox's and the home dashboards' services and repositories. */
@Module
object HomeMailboxModule {

    @Provides
    fun provideMailboxRepository(retrofit: Retrofit): MailboxRepository =
        MailboxRepositoryImpl(retrofit.create(RemoteMailboxDao::class.java))

    @Provides
    fun provideHomeRepository(retrofit: Retrofit): HomeRepository =
        HomeRepositoryImpl(retrofit.create(RemoteHomeDao::class.java))
}
