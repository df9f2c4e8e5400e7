/*
 * Injects dependencies into an AdminHomeSchoolSmsUsageFragment from four providers. injectMembers
 * fills the fields the fragment inherits first, then its own view-model and screenshot fields.
 * Each provider is asked for a value at injection time, so what the fragment receives depends on
 * each provider's own scoping.
 */
package com.dratelin.home.admin.smsusage;

import com.dratelin.core.fragments.BaseFragment_MembersInjector;
import com.dratelin.home.admin.AdminHomeViewModel;
import com.snapics.screenshot.Screenshot;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class AdminHomeSchoolSmsUsageFragment_MembersInjector implements MembersInjector<AdminHomeSchoolSmsUsageFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<String> dummyProvider;

  private final Provider<AdminHomeViewModel> viewModelProvider;

  private final Provider<Screenshot> screenshotProvider;

  public AdminHomeSchoolSmsUsageFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<String> dummyProvider,
      Provider<AdminHomeViewModel> viewModelProvider,
      Provider<Screenshot> screenshotProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.dummyProvider = dummyProvider;
    this.viewModelProvider = viewModelProvider;
    this.screenshotProvider = screenshotProvider;
  }

  /**
   * Static entry point that bundles the four providers into a reusable injector; nothing is
   * resolved until injectMembers runs.
   */
  public static MembersInjector<AdminHomeSchoolSmsUsageFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<String> dummyProvider,
      Provider<AdminHomeViewModel> viewModelProvider,
      Provider<Screenshot> screenshotProvider) {
    return new AdminHomeSchoolSmsUsageFragment_MembersInjector(androidInjectorProvider, dummyProvider, viewModelProvider, screenshotProvider);
  }

  @Override
  public void injectMembers(AdminHomeSchoolSmsUsageFragment instance) {
    // Superclass members go in first (the Android injector, then the value set through
    // BaseFragment's setter), so the fragment's own fields are assigned only after its base
    // classes are populated.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectSetDummy(instance, dummyProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectScreenshot(instance, screenshotProvider.get());
  }

  /**
   * Usable on its own, for example when a test sets the view model directly; it writes the field
   * as is, with no null check.
   */
  public static void injectViewModel(AdminHomeSchoolSmsUsageFragment instance,
      AdminHomeViewModel viewModel) {
    // A plain field assignment, so the fragment's viewModel field must be visible to this package
    // and not private.
    instance.viewModel = viewModel;
  }

  public static void injectScreenshot(AdminHomeSchoolSmsUsageFragment instance,
      Screenshot screenshot) {
    instance.screenshot = screenshot;
  }
}
