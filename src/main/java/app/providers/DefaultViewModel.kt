package app.providers

import app.base.BaseViewModel

/**
 * Default [ViewModel] implementation.
 */
class DefaultViewModel : BaseViewModel()
