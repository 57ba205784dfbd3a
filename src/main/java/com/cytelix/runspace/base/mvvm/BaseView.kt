/*
 * Empty marker interface: it declares no members for implementers to provide.
 */
package com.cytelix.runspace.base.mvvm

interface BaseView
