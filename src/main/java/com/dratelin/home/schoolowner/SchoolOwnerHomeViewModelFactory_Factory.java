/*
 * Builds a SchoolOwnerHomeViewModelFactory from an Application, a UserRepository and Prefs, each
 * taken from its provider. Each get call resolves all three providers again and constructs a new
 * factory, with no caching here.
 */
package com.dratelin.home.schoolowner;

import android.app.Application;

import com.dratelin.data.prefs.Prefs;
import com.dratelin.data.repositories.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchoolOwnerHomeViewModelFactory_Factory implements Factory<SchoolOwnerHomeViewModelFactory> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Prefs> prefsProvider;

  public SchoolOwnerHomeViewModelFactory_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Prefs> prefsProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public SchoolOwnerHomeViewModelFactory get() {
    // All three providers are queried on every call, so each call returns a separate factory.
    return newInstance(applicationProvider.get(), userRepositoryProvider.get(), prefsProvider.get());
  }

  public static SchoolOwnerHomeViewModelFactory_Factory create(
      Provider<Application> applicationProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<Prefs> prefsProvider) {
    // Only stores the providers; nothing is resolved until get.
    return new SchoolOwnerHomeViewModelFactory_Factory(applicationProvider, userRepositoryProvider, prefsProvider);
  }

  public static SchoolOwnerHomeViewModelFactory newInstance(Application application,
      UserRepository userRepository, Prefs prefs) {
    // Builds one factory from values the caller already has, without any providers.
    return new SchoolOwnerHomeViewModelFactory(application, userRepository, prefs);
  }
}
