/*
 * Stores the chosen color theme's name in shared preferences and reports completion as a one-value
 * Flow that runs on the IO dispatcher.
 */
package com.brivovio.notecontrol.domain.useCases.theme

import app.model.ColorTheme
import app.product.dao.ColorThemeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UpdateColorThemeUseCase(private val colorThemeRepository: ColorThemeRepository) {

    operator fun invoke(colorTheme: ColorTheme) : Flow<Boolean> = flow {
        colorThemeRepository.sharedPreferences.edit()
            .apply {
                putString("selected_theme", colorTheme.theme.name)
                // apply() commits asynchronously, so true is emitted once the write is queued, not
                // once it reaches disk.
                apply()

                emit(true)
            }
    }.flowOn(Dispatchers.IO)
}
