package com.dratelin.core

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel

/** Base of the app's view models; screens add them to their lifecycle as observers. */
abstract class BaseViewModel : ViewModel(), LifecycleObserver
