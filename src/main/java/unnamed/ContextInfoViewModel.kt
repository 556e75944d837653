/*
 * Injected view model exposing a what's-new visibility flag and a one-shot context-info event; its
 * two use cases are held but not called here.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject

class ContextInfoViewModel @Inject constructor(
    val getContextInfoUseCase: GetContextInfoUseCase,
    val whatIsNewViewedUseCase: WhatIsNewViewedUseCase,
    private val contextInfoModelMapper: DialogHelper,
) : BaseViewModel() {

    val mutableWhatIsNewVisible = MutableLiveData<Boolean>()

    val whatIsNewVisible = mutableWhatIsNewVisible
    val contextInfo = SingleLiveEvent<ContextInfoModel?>()
}
