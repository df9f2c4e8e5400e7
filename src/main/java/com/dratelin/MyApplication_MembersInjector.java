/*
 * Fills the injected fields of a MyApplication instance from five providers. The Android injector
 * is set first through the dagger.android helper, then the binding adapters and three repositories
 * by direct field assignment. The providers are stored at construction, and every call to
 * injectMembers calls get on each of them again.
 */
package com.dratelin;

import com.dratelin.data.binding.BindingAdapters;
import com.dratelin.data.repositories.classactivities.ClassActivityRepository;
import com.dratelin.data.repositories.settings.SettingsRepository;
import com.dratelin.data.repositories.switchschools.SwitchSchoolsRepository;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

@SuppressWarnings("QualifierReferencedClasses")
public final class MyApplication_MembersInjector implements MembersInjector<MyApplication> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<BindingAdapters> bindingAdaptersProvider;

  private final Provider<SwitchSchoolsRepository> switchSchoolsRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<ClassActivityRepository> classActivityRepositoryProvider;

  public MyApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BindingAdapters> bindingAdaptersProvider,
      Provider<SwitchSchoolsRepository> switchSchoolsRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ClassActivityRepository> classActivityRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.bindingAdaptersProvider = bindingAdaptersProvider;
    this.switchSchoolsRepositoryProvider = switchSchoolsRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.classActivityRepositoryProvider = classActivityRepositoryProvider;
  }

  /**
   * Equivalent to calling the constructor with the same five providers in the same order.
   */
  public static MembersInjector<MyApplication> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BindingAdapters> bindingAdaptersProvider,
      Provider<SwitchSchoolsRepository> switchSchoolsRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ClassActivityRepository> classActivityRepositoryProvider) {
    return new MyApplication_MembersInjector(androidInjectorProvider, bindingAdaptersProvider, switchSchoolsRepositoryProvider, settingsRepositoryProvider, classActivityRepositoryProvider);
  }

  @Override
  public void injectMembers(MyApplication instance) {
    // The Android injector is set through DaggerApplication_MembersInjector rather than a method
    // of this class, and it is set before the other four fields.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectBindingAdapters(instance, bindingAdaptersProvider.get());
    injectSwitchSchoolsRepository(instance, switchSchoolsRepositoryProvider.get());
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
    injectClassActivityRepository(instance, classActivityRepositoryProvider.get());
  }

  /**
   * These static setters assign the given value with no check, so a null replaces the current
   * field as well. They are also usable without any provider.
   */
  public static void injectBindingAdapters(MyApplication instance, BindingAdapters bindingAdapters) {
    instance.bindingAdapters = bindingAdapters;
  }

  public static void injectSwitchSchoolsRepository(
      MyApplication instance, SwitchSchoolsRepository switchSchoolsRepository) {
    instance.switchSchoolsRepository = switchSchoolsRepository;
  }

  public static void injectSettingsRepository(
      MyApplication instance, SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  public static void injectClassActivityRepository(
      MyApplication instance, ClassActivityRepository classActivityRepository) {
    instance.classActivityRepository = classActivityRepository;
  }
}
