package com.cytelix.subscription.core

/**
 * Interface for classes that can check whether a component is initialized.
 * Implement this interface to provide a mechanism for checking the initialization
 * status of a component.
 */
interface ComponentInitializerChecker {

    /**
     * Checks whether the component is initialized.
     *
     * @return `true` if the component is initialized, `false` otherwise.
     */
    fun isInitialized(): Boolean
}
