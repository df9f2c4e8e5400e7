/*
 * Dagger builds the app component in applicationInjector, and DaggerApplication uses it to inject
 * this instance during super.onCreate. onCreate then installs an app-wide default data binding
 * component whose getBindingAdapters returns the injected adapters. The order matters: the
 * lateinit fields are filled before any binding can ask the default component for its adapters.
 */
package com.dratelin

import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.dratelin.data.binding.BindingAdapters
import com.dratelin.data.repositories.classactivities.ClassActivityRepository
import com.dratelin.data.repositories.settings.SettingsRepository
import com.dratelin.data.repositories.switchschools.SwitchSchoolsRepository
import com.dratelin.di.DaggerAppComponent
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import javax.inject.Inject

/**
 * The application: builds the app component, is injected by it and makes the injected binding
 * adapters every binding's default component.
 */
class MyApplication : DaggerApplication() {

    @Inject
    lateinit var bindingAdapters: BindingAdapters

    @Inject
    lateinit var switchSchoolsRepository: SwitchSchoolsRepository

    @Inject
    lateinit var settingsRepository: SettingsRepository

    @Inject
    lateinit var classActivityRepository: ClassActivityRepository

    override fun onCreate() {
        // Injection happens inside this call, so it must stay before setDefaultComponent;
        // otherwise the first getBindingAdapters call would find bindingAdapters still
        // uninitialised.
        super.onCreate()
        DataBindingUtil.setDefaultComponent(object : DataBindingComponent {
            // Reads the field at each call rather than copying it, so the component always returns
            // this application's current adapters.
            override fun getBindingAdapters(): BindingAdapters = this@MyApplication.bindingAdapters
        })
    }

    /**
     * The factory receives the application itself, which the component can then hand to anything
     * that needs it.
     */
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        DaggerAppComponent.factory().create(this)
}
