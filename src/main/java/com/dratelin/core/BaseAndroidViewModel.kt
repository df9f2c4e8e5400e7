package com.dratelin.core

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** Base of the view models that need the application (files, broadcasts, downloads). */
abstract class BaseAndroidViewModel(application: Application) : AndroidViewModel(application)
