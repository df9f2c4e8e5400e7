/*
 * Tracks connectivity as LiveData: onActive sets the current state at once, then registers a
 * default-network callback whose onAvailable and onLost post true or false; onInactive unregisters
 * it, so the callback is held only while observers are active.
 */
package com.dratelin.core.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

/**
 * Whether the device has a network connection: the current state once observed, then each change.
 */
class NetworkConnectionLiveData(context: Context) : LiveData<Boolean>() {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = postValue(true)
        override fun onLost(network: Network) = postValue(false)
    }

    override fun onActive() {
        @Suppress("DEPRECATION")
        value = connectivityManager.activeNetworkInfo?.isConnected == true
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    override fun onInactive() = connectivityManager.unregisterNetworkCallback(callback)
}
