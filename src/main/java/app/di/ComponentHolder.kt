/*
 * Holds the app-wide AppComponent; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package app.di

import app.di2.AppComponent

object ComponentHolder {
    lateinit var appComponent: AppComponent
}
