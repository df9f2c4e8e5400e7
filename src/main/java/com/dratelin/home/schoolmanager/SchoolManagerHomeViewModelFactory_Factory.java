/*
 * Builds a SchoolManagerHomeViewModelFactory from an Application, a UserRepository and Prefs, each
 * taken from its provider. Each get call resolves all three providers again and constructs a new
 * factory, with no caching here.
 */
package com.dratelin.home.schoolmanager;

import android.app.Application;

import com.dratelin.data.prefs.Prefs;
import com.dratelin.data.repositories.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchoolManagerHomeViewModelFactory_Factory implements Factory<SchoolManagerHomeViewModelFactory> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Prefs> prefsProvider;

  public SchoolManagerHomeViewModelFactory_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Prefs> prefsProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public SchoolManagerHomeViewModelFactory get() {
    // Providers are read in constructor order on every call, so two calls yield two separate
    // factories.
    return newInstance(applicationProvider.get(), userRepositoryProvider.get(), prefsProvider.get());
  }

  public static SchoolManagerHomeViewModelFactory_Factory create(
      Provider<Application> applicationProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<Prefs> prefsProvider) {
    // Only stores the providers; no dependency is resolved until get.
    return new SchoolManagerHomeViewModelFactory_Factory(applicationProvider, userRepositoryProvider, prefsProvider);
  }

  public static SchoolManagerHomeViewModelFactory newInstance(Application application,
      UserRepository userRepository, Prefs prefs) {
    // Builds one factory from values the caller already has, without any providers.
    return new SchoolManagerHomeViewModelFactory(application, userRepository, prefs);
  }
}
