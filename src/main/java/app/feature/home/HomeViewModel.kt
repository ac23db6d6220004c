/*
 * View model for home that adds nothing to BaseViewModel.
 */
package app.feature.home

import app.base.BaseViewModel

class HomeViewModel : BaseViewModel() {
}
