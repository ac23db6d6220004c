/*
 * View model for the profile that adds nothing to BaseViewModel.
 */
package app.di.home

import app.base.BaseViewModel

class ProfileViewModel : BaseViewModel() {
}
