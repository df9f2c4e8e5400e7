/*
 * Fills the injected members of PartnerLibraryFilterFragment from four providers. injectMembers
 * first sets the Android injector and the two string members declared by base fragment classes,
 * then the fragment's own view model. It calls get on each provider once per injection.
 */
package com.dratelin.partnerscontentlibrary.filter;

import com.dratelin.core.fragments.BaseBindingFragment_MembersInjector;
import com.dratelin.core.fragments.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class PartnerLibraryFilterFragment_MembersInjector implements MembersInjector<PartnerLibraryFilterFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<String> dummyProvider;

  private final Provider<String> dummyProvider2;

  private final Provider<PartnerLibraryFilterViewModel> viewModelProvider;

  public PartnerLibraryFilterFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<String> dummyProvider, Provider<String> dummyProvider2,
      Provider<PartnerLibraryFilterViewModel> viewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.dummyProvider = dummyProvider;
    this.dummyProvider2 = dummyProvider2;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PartnerLibraryFilterFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<String> dummyProvider, Provider<String> dummyProvider2,
      Provider<PartnerLibraryFilterViewModel> viewModelProvider) {
    // Each call builds a new injector around the given providers.
    return new PartnerLibraryFilterFragment_MembersInjector(androidInjectorProvider, dummyProvider, dummyProvider2, viewModelProvider);
  }

  @Override
  public void injectMembers(PartnerLibraryFilterFragment instance) {
    // Members handled by the superclass injectors are set before the fragment's own view model
    // field.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectSetDummy(instance, dummyProvider.get());
    BaseBindingFragment_MembersInjector.injectSetDummy4(instance, dummyProvider2.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(PartnerLibraryFilterFragment instance,
      PartnerLibraryFilterViewModel viewModel) {
    // Writes the field directly, so viewModel must stay visible to this package.
    instance.viewModel = viewModel;
  }
}
