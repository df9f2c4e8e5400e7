package com.dratelin.core.custom.callbacks

/** A destination fragment that handles the toolbar's navigation (up) button itself. */
interface NavigationToolbarButtonInterceptor {
    /**
     * Implementers carry out the whole up action here, including any navigation.
     */
    fun onToolbarNavigationClicked()
}
