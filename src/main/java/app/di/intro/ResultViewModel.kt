/*
 * View model for the result screen that adds nothing to BaseViewModel.
 */
package app.di.intro

import app.base.BaseViewModel

class ResultViewModel : BaseViewModel(){

}
