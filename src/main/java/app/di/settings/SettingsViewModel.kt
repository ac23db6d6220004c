/*
 * View model for the settings that adds nothing to BaseViewModel.
 */
package app.di.settings

import app.base.BaseViewModel

class SettingsViewModel : BaseViewModel() {

}
