/*
 * Holds the theme picker's state and sends each choice to the update use case. getColorThemes
 * publishes a fixed list of seven ColorTheme entries, each made of a Theme value, a display name
 * and three color resources. setTheme collects the flow returned by the use case, turning each
 * emission into a recreate event and an upstream exception into an error event. Each LiveData has
 * a public mutable twin and a read-only view that the fragment observes.
 */
package com.brivovio.notecontrol.ui.theme

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.postErrorTo
import app.model.ColorTheme
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.domain.enum_.Theme
import com.brivovio.notecontrol.domain.useCases.theme.UpdateColorThemeUseCase
import com.brivovio.notecontrol.ui.utils.ConsumableEvent as Event
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

@HiltViewModel
class ColorThemeViewModel @Inject constructor(
    val themeUseCase: UpdateColorThemeUseCase,
) : ViewModel() {

    val mutableThemes: MutableLiveData<List<ColorTheme>> = MutableLiveData()
    val themes: LiveData<List<ColorTheme>> = mutableThemes

    @JvmField
    val mutableRecreate: MutableLiveData<Event<Boolean>> = MutableLiveData()
    /**
     * Values are wrapped in events that the fragment reads through getContentIfNotHandled, acting
     * only when that returns content.
     */
    val recreate: LiveData<Event<Boolean>> = mutableRecreate

    val mutableError: MutableLiveData<Event<Throwable>> = MutableLiveData()
    val error: LiveData<Event<Throwable>> = mutableError

    fun getColorThemes() {
        // viewModelScope runs on the main dispatcher, so setting value directly below is allowed;
        // nothing in this block suspends.
        viewModelScope.launch {
            val list = listOf(
                ColorTheme(
                    Theme.BLUE,
                    "Blue Horizon",
                    R.color.theme_blue,
                    R.color.theme_blue_details,
                    R.color.theme_blue_detailsTeints
                ),
                ColorTheme(
                    Theme.GREEN,
                    "Verdant Harmony",
                    R.color.theme_green,
                    R.color.theme_green_details,
                    R.color.theme_green_detailsTeints
                ),
                ColorTheme(
                    Theme.RED,
                    "Scarlet Radiance",
                    R.color.theme_red,
                    R.color.theme_red_details,
                    R.color.theme_red_detailsTeints
                ),
                ColorTheme(
                    Theme.YELLOW,
                    "Sunny Delight",
                    R.color.theme_yellow,
                    R.color.theme_yellow_details,
                    R.color.theme_yellow_detailsTeints
                ),
                ColorTheme(
                    Theme.PURPLE,
                    "Vivid Violeta",
                    R.color.theme_purple,
                    R.color.theme_purple_details,
                    R.color.theme_purple_detailsTeints
                ),
                ColorTheme(
                    Theme.ORANGE,
                    "Tangerine Haze",
                    R.color.theme_orange,
                    R.color.theme_orange_details,
                    R.color.theme_orange_detailsTeints
                ),
                ColorTheme(
                    Theme.DARK,
                    "Midnight Violet",
                    R.color.theme_dark,
                    R.color.theme_dark_details,
                    R.color.theme_dark_detailsTeints
                ),
            )
            // Replaces the whole list on each call; the fragment submits it to its adapter.
            mutableThemes.value = list
        }
    }

    fun setTheme(colorTheme: ColorTheme) {
        viewModelScope.launch {
            // catch only handles exceptions thrown upstream of it; postErrorTo routes the error to
            // mutableError, and the flow then ends without a recreate.
            themeUseCase(colorTheme)
                .catch { it.postErrorTo(mutableError) }
                .collect {
                    // Every emission asks the fragment to recreate the activity; the emitted value
                    // itself is ignored.
                    mutableRecreate.value = Event(true)
                }
        }
    }

}
